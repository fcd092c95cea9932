/*
 * Contributes ReminderActivity to the class-keyed injector factory map. Injecting that activity
 * creates this subcomponent and fills the activity's injected members from the parent graph.
 */
package com.beltetec.netvietalarm.di.modules;

import com.beltetec.netvietalarm.ui.reminder.ReminderActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = ActivityModule_ContributeReminderActivity.ReminderActivitySubcomponent.class
)
public abstract class ActivityModule_ContributeReminderActivity {
  private ActivityModule_ContributeReminderActivity() {}

  @Binds
  @IntoMap
  @ClassKey(ReminderActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ReminderActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface ReminderActivitySubcomponent extends AndroidInjector<ReminderActivity> {
    /**
     * The create method, inherited from AndroidInjector.Factory, receives the activity instance
     * and returns an injector bound to that single object.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ReminderActivity> {}
  }
}
