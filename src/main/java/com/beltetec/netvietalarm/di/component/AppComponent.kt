/*
 * Builds the app-wide singleton Dagger graph from the database, ViewModel and Android injector
 * modules. The Application is supplied through the builder before build(), and DbModules uses it
 * to open the database. inject fills the @Inject members of AlarmApplication.
 */
package com.beltetec.netvietalarm.di.component

import android.app.Application

import com.beltetec.netvietalarm.AlarmApplication
import com.beltetec.netvietalarm.di.modules.ActivityModule
import com.beltetec.netvietalarm.di.modules.AdapterModule
import com.beltetec.netvietalarm.di.modules.BroadcastReceiverModule
import com.beltetec.netvietalarm.di.modules.DbModules
import com.beltetec.netvietalarm.di.modules.FragmentModule
import com.beltetec.netvietalarm.di.modules.ServiceModule
import com.beltetec.netvietalarm.di.modules.ViewModelModule

import dagger.BindsInstance
import dagger.Component
import dagger.android.support.AndroidSupportInjectionModule

import javax.inject.Singleton

@Singleton
@Component(modules = [DbModules::class, ViewModelModule::class, AndroidSupportInjectionModule::class,
    ActivityModule::class, FragmentModule::class, ServiceModule::class,
    BroadcastReceiverModule::class,AdapterModule::class])
interface AppComponent {

    @Component.Builder
    interface Builder {
        /**
         * Must be called before build(), because the database provider needs the Application.
         */
        @BindsInstance fun application(application: Application) : Builder
        fun build() : AppComponent
    }

    fun inject(app : AlarmApplication)
}
