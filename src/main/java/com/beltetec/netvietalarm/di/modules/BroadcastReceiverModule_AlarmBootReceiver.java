/*
 * Lets AlarmBootReceiver be member-injected. Its class is mapped to a subcomponent factory, and
 * each received instance gets its own short-lived injector built from the parent graph.
 */
package com.beltetec.netvietalarm.di.modules;

import com.beltetec.netvietalarm.receiver.AlarmBootReceiver;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents =
        BroadcastReceiverModule_AlarmBootReceiver.AlarmBootReceiverSubcomponent.class
)
public abstract class BroadcastReceiverModule_AlarmBootReceiver {
  /**
   * Private constructor: the module is abstract and holds only the binding declaration below.
   */
  private BroadcastReceiverModule_AlarmBootReceiver() {}

  @Binds
  @IntoMap
  @ClassKey(AlarmBootReceiver.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AlarmBootReceiverSubcomponent.Factory builder);

  @Subcomponent
  public interface AlarmBootReceiverSubcomponent extends AndroidInjector<AlarmBootReceiver> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AlarmBootReceiver> {}
  }
}
