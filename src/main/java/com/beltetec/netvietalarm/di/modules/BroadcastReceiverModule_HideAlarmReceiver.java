/*
 * Makes HideAlarmReceiver injectable by binding its class key to a subcomponent factory. The
 * factory creates one injector per receiver instance.
 */
package com.beltetec.netvietalarm.di.modules;

import com.beltetec.netvietalarm.receiver.HideAlarmReceiver;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = BroadcastReceiverModule_HideAlarmReceiver.HideAlarmReceiverSubcomponent.class
)
public abstract class BroadcastReceiverModule_HideAlarmReceiver {
  private BroadcastReceiverModule_HideAlarmReceiver() {}

  /**
   * The factory parameter is bound as the map value, so the map holds the subcomponent factory
   * itself, not a wrapper.
   */
  @Binds
  @IntoMap
  @ClassKey(HideAlarmReceiver.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      HideAlarmReceiverSubcomponent.Factory builder);

  @Subcomponent
  public interface HideAlarmReceiverSubcomponent extends AndroidInjector<HideAlarmReceiver> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<HideAlarmReceiver> {}
  }
}
