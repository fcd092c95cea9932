/*
 * Binds ViewModelFactory as the app's ViewModelProvider.Factory and registers eleven ViewModels in
 * one Dagger map, keyed through ViewModelKey by their class. Dagger gathers every @IntoMap entry
 * into a Map<Class<out ViewModel>, Provider<ViewModel>>. A ViewModel not listed here has no entry,
 * and two entries with the same key fail at compile time.
 */
package com.beltetec.netvietalarm.di.modules

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.beltetec.netvietalarm.factory.ViewModelFactory
import com.beltetec.netvietalarm.ui.addAlarm.viewmodel.AddAlarmViewModel
import com.beltetec.netvietalarm.ui.addnote.viewmodel.AddNoteViewModel
import com.beltetec.netvietalarm.ui.alarm.viewmodel.AlarmViewModel
import com.beltetec.netvietalarm.ui.alarmnotify.viewmodel.DefaultViewModel
import com.beltetec.netvietalarm.ui.alarmnotify.viewmodel.ShakePhoneViewModel
import com.beltetec.netvietalarm.ui.alarmnotify.viewmodel.SolvingMathViewModel
import com.beltetec.netvietalarm.ui.alarmnotify.viewmodel.TakePhotoViewModel
import com.beltetec.netvietalarm.ui.calendar.viewmodel.CalendarViewModel
import com.beltetec.netvietalarm.ui.home.HomeViewModel
import com.beltetec.netvietalarm.ui.reminder.viewmodel.ReminderViewModel
import com.beltetec.netvietalarm.ui.timer.clock.gmt.GmtViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
 abstract class ViewModelModule  {

    /**
     * Any class that injects ViewModelProvider.Factory receives the ViewModelFactory instance,
     * whose constructor dependencies come from this same graph.
     */
    @Binds
    internal abstract fun bindViewModelFactory(factory : ViewModelFactory) : ViewModelProvider.Factory

    @Binds
    @IntoMap
    @ViewModelKey(HomeViewModel::class)
    protected abstract fun homeViewModel(homeViewModel : HomeViewModel ) : ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AddNoteViewModel::class)
    protected abstract fun addNoteViewModel(addNoteViewModel: AddNoteViewModel) : ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(GmtViewModel::class)
    protected abstract fun gmtViewModel(gmtViewModel: GmtViewModel) : ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AlarmViewModel::class)
    protected abstract fun alarmViewModel(alarmViewModel: AlarmViewModel) : ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AddAlarmViewModel::class)
    protected abstract fun addAlarmViewModel(addAlarmViewModel: AddAlarmViewModel) : ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CalendarViewModel::class)
    protected abstract fun calendarViewModel(calendarViewModel: CalendarViewModel) :ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ReminderViewModel::class)
    protected abstract fun reminderViewModel(reminderViewModel: ReminderViewModel) :ViewModel


    //alarm notify view model
    @Binds
    @IntoMap
    @ViewModelKey(DefaultViewModel::class)
    protected abstract fun alarmNotifyViewModel(defaultViewModel: DefaultViewModel) : ViewModel


    /**
     * The shake, math and photo ViewModels are keyed separately from DefaultViewModel, so each
     * resolves to its own class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ShakePhoneViewModel::class)
    protected abstract fun shakePhoneViewModel(shakePhoneViewModel: ShakePhoneViewModel) : ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SolvingMathViewModel::class)
    protected abstract fun solvingMathViewModel(solvingMathViewModel: SolvingMathViewModel) : ViewModel

    /**
     * The key class, not the method name, decides the map entry, so takeAPhotoViewModel still
     * registers under TakePhotoViewModel.
     */
    @Binds
    @IntoMap
    @ViewModelKey(TakePhotoViewModel::class)
    protected abstract fun takeAPhotoViewModel(takePhotoViewModel: TakePhotoViewModel) : ViewModel



}
