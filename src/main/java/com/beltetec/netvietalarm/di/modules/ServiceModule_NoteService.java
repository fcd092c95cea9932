/*
 * Adds NoteService to Dagger's class-keyed map of injector factories. The service's injection
 * request is then routed to the nested subcomponent, which sets its injected members.
 */
package com.beltetec.netvietalarm.di.modules;

import com.beltetec.netvietalarm.service.NoteService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents =
        ServiceModule_NoteService.NoteServiceSubcomponent.class)
public abstract class ServiceModule_NoteService {
  private ServiceModule_NoteService() {}

  /**
   * This binds the subcomponent factory into the map without writing a factory class by hand.
   */
  @Binds
  @IntoMap
  @ClassKey(NoteService.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      NoteServiceSubcomponent.Factory builder);

  @Subcomponent
  public interface NoteServiceSubcomponent
      extends AndroidInjector<NoteService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NoteService> {}
  }
}
