/*
 * Contributes AlarmReceiver to the class-keyed injector factory map. Each receiver instance handed
 * to injection builds a new subcomponent that sets its injected fields.
 */
package com.beltetec.netvietalarm.di.modules;

import com.beltetec.netvietalarm.receiver.AlarmReceiver;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = BroadcastReceiverModule_AlarmReceiver.AlarmReceiverSubcomponent.class
)
public abstract class BroadcastReceiverModule_AlarmReceiver {
  private BroadcastReceiverModule_AlarmReceiver() {}

  @Binds
  @IntoMap
  @ClassKey(AlarmReceiver.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AlarmReceiverSubcomponent.Factory builder);

  /**
   * An empty subcomponent: every dependency of AlarmReceiver must come from the enclosing
   * component.
   */
  @Subcomponent
  public interface AlarmReceiverSubcomponent extends AndroidInjector<AlarmReceiver> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AlarmReceiver> {}
  }
}
