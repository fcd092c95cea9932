/*
 * Registers NoteBootReceiver, the class this module binds, in the injector factory map. A receiver
 * instance of that class is injected through its own subcomponent.
 */
package com.beltetec.netvietalarm.di.modules;

import com.beltetec.netvietalarm.receiver.NoteBootReceiver;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = BroadcastReceiverModule_NoteReceiver.NoteBootReceiverSubcomponent.class
)
public abstract class BroadcastReceiverModule_NoteReceiver {
  private BroadcastReceiverModule_NoteReceiver() {}

  @Binds
  @IntoMap
  @ClassKey(NoteBootReceiver.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      NoteBootReceiverSubcomponent.Factory builder);

  /**
   * Declares no modules, so NoteBootReceiver's dependencies resolve only from the parent
   * component.
   */
  @Subcomponent
  public interface NoteBootReceiverSubcomponent extends AndroidInjector<NoteBootReceiver> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NoteBootReceiver> {}
  }
}
