/*
 * Adds SnoozeService to Dagger's class-keyed map of injector factories. The dagger.android lookup
 * can then create the nested subcomponent for an instance and inject it.
 */
package com.beltetec.netvietalarm.di.modules;

import com.beltetec.netvietalarm.service.SnoozeService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents =
        ServiceModule_SnoozeService.SnoozeServiceSubcomponent.class)
public abstract class ServiceModule_SnoozeService {
  private ServiceModule_SnoozeService() {}

  @Binds
  @IntoMap
  @ClassKey(SnoozeService.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SnoozeServiceSubcomponent.Factory builder);

  @Subcomponent
  public interface SnoozeServiceSubcomponent
      extends AndroidInjector<SnoozeService> {
    /**
     * Through AndroidInjector.Factory, this takes a SnoozeService instance and returns the
     * injector that fills it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SnoozeService> {}
  }
}
