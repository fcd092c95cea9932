/*
 * Builds and holds the object graph for the alarm application. A builder takes the Application and
 * constructs the component. initialize then wires providers for one database, three DAOs drawn
 * from it, eleven view models and one ViewModelFactory. Injecting the AlarmApplication gives it
 * two dispatching injectors backed by a class-keyed map of twenty subcomponent factories. Each
 * activity, fragment, service, receiver or adapter of those classes is then injected by a
 * short-lived subcomponent that reads the component's providers. The database, the DAOs and the
 * ViewModelFactory are cached with DoubleCheck, so every injection from one component sees the
 * same instances, while view model providers are left uncached.
 */
package com.beltetec.netvietalarm.di.component;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.beltetec.netvietalarm.AlarmApplication;
import com.beltetec.netvietalarm.AlarmApplication_MembersInjector;
import com.beltetec.netvietalarm.data.room.AlarmDataBase;
import com.beltetec.netvietalarm.data.room.dao.AlarmDao;
import com.beltetec.netvietalarm.data.room.dao.NoteDao;
import com.beltetec.netvietalarm.di.modules.ActivityModule_AlarmNotifyActivity;
import com.beltetec.netvietalarm.di.modules.ActivityModule_ContributeAddAlarmActivity;
import com.beltetec.netvietalarm.di.modules.ActivityModule_ContributeAddNoteActivity;
import com.beltetec.netvietalarm.di.modules.ActivityModule_ContributeMainActivity;
import com.beltetec.netvietalarm.di.modules.ActivityModule_ContributeReminderActivity;
import com.beltetec.netvietalarm.di.modules.AdapterModule_ContributeAllNoteAdapter;
import com.beltetec.netvietalarm.di.modules.BroadcastReceiverModule_AlarmBootReceiver;
import com.beltetec.netvietalarm.di.modules.BroadcastReceiverModule_AlarmReceiver;
import com.beltetec.netvietalarm.di.modules.BroadcastReceiverModule_HideAlarmReceiver;
import com.beltetec.netvietalarm.di.modules.BroadcastReceiverModule_NoteReceiver;
import com.beltetec.netvietalarm.di.modules.DbModules;
import com.beltetec.netvietalarm.di.modules.DbModules_ProvideAlarmDao$app_releaseFactory;
import com.beltetec.netvietalarm.di.modules.DbModules_ProvideAlarmDatabase$app_releaseFactory;
import com.beltetec.netvietalarm.di.modules.DbModules_ProvideGmtDao$app_releaseFactory;
import com.beltetec.netvietalarm.di.modules.DbModules_ProvideNoteDao$app_releaseFactory;
import com.beltetec.netvietalarm.di.modules.FragmentModule_ContributeAlarmFragment;
import com.beltetec.netvietalarm.di.modules.FragmentModule_ContributeCalendarFragment;
import com.beltetec.netvietalarm.di.modules.FragmentModule_ContributeDefaultNotifyFragment;
import com.beltetec.netvietalarm.di.modules.FragmentModule_ContributeGmtFragment;
import com.beltetec.netvietalarm.di.modules.FragmentModule_ContributeHomeFragment;
import com.beltetec.netvietalarm.di.modules.FragmentModule_ContributeShakePhoneFragment;
import com.beltetec.netvietalarm.di.modules.FragmentModule_ContributeSolvingMathFragment;
import com.beltetec.netvietalarm.di.modules.FragmentModule_ContributeTakeAPhotoFragment;
import com.beltetec.netvietalarm.di.modules.ServiceModule_NoteService;
import com.beltetec.netvietalarm.di.modules.ServiceModule_SnoozeService;
import com.beltetec.netvietalarm.factory.ViewModelFactory;
import com.beltetec.netvietalarm.factory.ViewModelFactory_Factory;
import com.beltetec.netvietalarm.receiver.AlarmBootReceiver;
import com.beltetec.netvietalarm.receiver.AlarmBootReceiver_MembersInjector;
import com.beltetec.netvietalarm.receiver.AlarmReceiver;
import com.beltetec.netvietalarm.receiver.AlarmReceiver_MembersInjector;
import com.beltetec.netvietalarm.receiver.HideAlarmReceiver;
import com.beltetec.netvietalarm.receiver.HideAlarmReceiver_MembersInjector;
import com.beltetec.netvietalarm.receiver.NoteBootReceiver;
import com.beltetec.netvietalarm.receiver.NoteBootReceiver_MembersInjector;
import com.beltetec.netvietalarm.service.NoteService;
import com.beltetec.netvietalarm.service.NoteService_MembersInjector;
import com.beltetec.netvietalarm.service.SnoozeService;
import com.beltetec.netvietalarm.service.SnoozeService_MembersInjector;
import com.beltetec.netvietalarm.ui.addAlarm.AddAlarmActivity;
import com.beltetec.netvietalarm.ui.addAlarm.AddAlarmActivity_MembersInjector;
import com.beltetec.netvietalarm.ui.addAlarm.viewmodel.AddAlarmViewModel;
import com.beltetec.netvietalarm.ui.addAlarm.viewmodel.AddAlarmViewModel_Factory;
import com.beltetec.netvietalarm.ui.addnote.AddNoteActivity;
import com.beltetec.netvietalarm.ui.addnote.AddNoteActivity_MembersInjector;
import com.beltetec.netvietalarm.ui.addnote.viewmodel.AddNoteViewModel;
import com.beltetec.netvietalarm.ui.addnote.viewmodel.AddNoteViewModel_Factory;
import com.beltetec.netvietalarm.ui.alarm.AlarmFragment;
import com.beltetec.netvietalarm.ui.alarm.AlarmFragment_MembersInjector;
import com.beltetec.netvietalarm.ui.alarm.viewmodel.AlarmViewModel;
import com.beltetec.netvietalarm.ui.alarm.viewmodel.AlarmViewModel_Factory;
import com.beltetec.netvietalarm.ui.alarmnotify.AlarmNotifyActivity;
import com.beltetec.netvietalarm.ui.alarmnotify.AlarmNotifyActivity_MembersInjector;
import com.beltetec.netvietalarm.ui.alarmnotify.defaults.DefaultNotifyFragment;
import com.beltetec.netvietalarm.ui.alarmnotify.defaults.DefaultNotifyFragment_MembersInjector;
import com.beltetec.netvietalarm.ui.alarmnotify.shakephone.ShakePhoneFragment;
import com.beltetec.netvietalarm.ui.alarmnotify.shakephone.ShakePhoneFragment_MembersInjector;
import com.beltetec.netvietalarm.ui.alarmnotify.solvingmath.SolvingMathFragment;
import com.beltetec.netvietalarm.ui.alarmnotify.solvingmath.SolvingMathFragment_MembersInjector;
import com.beltetec.netvietalarm.ui.alarmnotify.takephoto.TakePhotoFragment;
import com.beltetec.netvietalarm.ui.alarmnotify.takephoto.TakePhotoFragment_MembersInjector;
import com.beltetec.netvietalarm.ui.alarmnotify.viewmodel.DefaultViewModel;
import com.beltetec.netvietalarm.ui.alarmnotify.viewmodel.DefaultViewModel_Factory;
import com.beltetec.netvietalarm.ui.alarmnotify.viewmodel.ShakePhoneViewModel;
import com.beltetec.netvietalarm.ui.alarmnotify.viewmodel.ShakePhoneViewModel_Factory;
import com.beltetec.netvietalarm.ui.alarmnotify.viewmodel.SolvingMathViewModel;
import com.beltetec.netvietalarm.ui.alarmnotify.viewmodel.SolvingMathViewModel_Factory;
import com.beltetec.netvietalarm.ui.alarmnotify.viewmodel.TakePhotoViewModel;
import com.beltetec.netvietalarm.ui.alarmnotify.viewmodel.TakePhotoViewModel_Factory;
import com.beltetec.netvietalarm.ui.calendar.CalendarFragment;
import com.beltetec.netvietalarm.ui.calendar.CalendarFragment_MembersInjector;
import com.beltetec.netvietalarm.ui.calendar.adapter.AllNoteAdapter;
import com.beltetec.netvietalarm.ui.calendar.viewmodel.CalendarViewModel;
import com.beltetec.netvietalarm.ui.calendar.viewmodel.CalendarViewModel_Factory;
import com.beltetec.netvietalarm.ui.home.HomeFragment;
import com.beltetec.netvietalarm.ui.home.HomeFragment_MembersInjector;
import com.beltetec.netvietalarm.ui.home.HomeViewModel;
import com.beltetec.netvietalarm.ui.home.HomeViewModel_Factory;
import com.beltetec.netvietalarm.ui.main.MainActivity;
import com.beltetec.netvietalarm.ui.reminder.ReminderActivity;
import com.beltetec.netvietalarm.ui.reminder.ReminderActivity_MembersInjector;
import com.beltetec.netvietalarm.ui.reminder.viewmodel.ReminderViewModel;
import com.beltetec.netvietalarm.ui.reminder.viewmodel.ReminderViewModel_Factory;
import com.beltetec.netvietalarm.ui.timer.clock.gmt.GmtDao;
import com.beltetec.netvietalarm.ui.timer.clock.gmt.GmtFragment;
import com.beltetec.netvietalarm.ui.timer.clock.gmt.GmtFragment_MembersInjector;
import com.beltetec.netvietalarm.ui.timer.clock.gmt.GmtViewModel;
import com.beltetec.netvietalarm.ui.timer.clock.gmt.GmtViewModel_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * All fields are assigned once in initialize, which the only constructor calls. The subcomponent
 * classes below are inner classes, not static ones, so they reach these fields through
 * DaggerAppComponent.this.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Provider of the factory that makes MainActivity subcomponents. This field and the nineteen
   * like it below return a brand-new factory object on each get(). The dispatching injectors see
   * them only through the map built in getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf.
   */
  private Provider<ActivityModule_ContributeMainActivity.MainActivitySubcomponent.Factory>
      mainActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeReminderActivity.ReminderActivitySubcomponent.Factory>
      reminderActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeAddNoteActivity.AddNoteActivitySubcomponent.Factory>
      addNoteActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeAddAlarmActivity.AddAlarmActivitySubcomponent.Factory>
      addAlarmActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_AlarmNotifyActivity.AlarmNotifyActivitySubcomponent.Factory>
      alarmNotifyActivitySubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeCalendarFragment.CalendarFragmentSubcomponent.Factory>
      calendarFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeHomeFragment.HomeFragmentSubcomponent.Factory>
      homeFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeGmtFragment.GmtFragmentSubcomponent.Factory>
      gmtFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeAlarmFragment.AlarmFragmentSubcomponent.Factory>
      alarmFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeDefaultNotifyFragment.DefaultNotifyFragmentSubcomponent.Factory>
      defaultNotifyFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeSolvingMathFragment.SolvingMathFragmentSubcomponent.Factory>
      solvingMathFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeShakePhoneFragment.ShakePhoneFragmentSubcomponent.Factory>
      shakePhoneFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeTakeAPhotoFragment.TakePhotoFragmentSubcomponent.Factory>
      takePhotoFragmentSubcomponentFactoryProvider;

  /**
   * Service factory providers are keyed in the dispatch map by the service class, just like the
   * activity and fragment ones above.
   */
  private Provider<ServiceModule_NoteService.NoteServiceSubcomponent.Factory>
      noteServiceSubcomponentFactoryProvider;

  private Provider<ServiceModule_SnoozeService.SnoozeServiceSubcomponent.Factory>
      snoozeServiceSubcomponentFactoryProvider;

  /**
   * Registered in the map under NoteBootReceiver.class, even though it is declared in
   * BroadcastReceiverModule_NoteReceiver; dispatch goes by the map key, not the module name.
   */
  private Provider<BroadcastReceiverModule_NoteReceiver.NoteBootReceiverSubcomponent.Factory>
      noteBootReceiverSubcomponentFactoryProvider;

  private Provider<BroadcastReceiverModule_AlarmBootReceiver.AlarmBootReceiverSubcomponent.Factory>
      alarmBootReceiverSubcomponentFactoryProvider;

  private Provider<BroadcastReceiverModule_AlarmReceiver.AlarmReceiverSubcomponent.Factory>
      alarmReceiverSubcomponentFactoryProvider;

  private Provider<BroadcastReceiverModule_HideAlarmReceiver.HideAlarmReceiverSubcomponent.Factory>
      hideAlarmReceiverSubcomponentFactoryProvider;

  /**
   * Provider for the adapter subcomponent factory; the inject method of that subcomponent has an
   * empty body, so dispatching an AllNoteAdapter sets no members.
   */
  private Provider<AdapterModule_ContributeAllNoteAdapter.AllNoteAdapterSubcomponent.Factory>
      allNoteAdapterSubcomponentFactoryProvider;

  /**
   * Wraps the Application passed to the builder; InstanceFactory hands back that same object on
   * each get(), and the database provider receives it.
   */
  private Provider<Application> applicationProvider;

  /**
   * Cached on first get(), so one component holds at most one AlarmDataBase; the NoteDao, AlarmDao
   * and GmtDao providers all read from it.
   */
  private Provider<AlarmDataBase> provideAlarmDatabase$app_releaseProvider;

  /**
   * Cached NoteDao taken from the single database. It is shared by four view models, NoteService
   * and NoteBootReceiver.
   */
  private Provider<NoteDao> provideNoteDao$app_releaseProvider;

  /**
   * View model providers like this one are not wrapped in DoubleCheck, so this class caches none
   * of them; they reach callers only through the view model map.
   */
  private Provider<HomeViewModel> homeViewModelProvider;

  private Provider<AddNoteViewModel> addNoteViewModelProvider;

  /**
   * AlarmDao, cached once per component. Six view models, SnoozeService and three receivers all
   * receive this instance.
   */
  private Provider<AlarmDao> provideAlarmDao$app_releaseProvider;

  private Provider<AddAlarmViewModel> addAlarmViewModelProvider;

  private Provider<CalendarViewModel> calendarViewModelProvider;

  private Provider<ReminderViewModel> reminderViewModelProvider;

  /**
   * GmtDao, also cached and drawn from the same database provider; GmtViewModel is the only
   * consumer wired here.
   */
  private Provider<GmtDao> provideGmtDao$app_releaseProvider;

  private Provider<GmtViewModel> gmtViewModelProvider;

  private Provider<AlarmViewModel> alarmViewModelProvider;

  private Provider<SolvingMathViewModel> solvingMathViewModelProvider;

  private Provider<ShakePhoneViewModel> shakePhoneViewModelProvider;

  private Provider<DefaultViewModel> defaultViewModelProvider;

  private Provider<TakePhotoViewModel> takePhotoViewModelProvider;

  /**
   * Provider of a map from view model class to that model's provider. The values are providers, so
   * getting the map creates no view model; one is made only when the matching provider's get() is
   * called.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * The one cached ViewModelFactory for this component; each activity and fragment below that
   * takes a viewModelFactory receives this same object.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Private, so callers must go through builder(), which ensures a non-null Application and a new
   * DbModules before initialize assigns the fields.
   */
  private DaggerAppComponent(DbModules dbModulesParam, Application applicationParam) {

    initialize(dbModulesParam, applicationParam);
  }

  /**
   * Entry point for creating the component: call application(...) and then build(), or build()
   * fails its requirement check.
   */
  public static AppComponent.Builder builder() {
    return new DaggerAppComponent.Builder();
  }

  /**
   * Builds a new 20-entry map on each call, keyed by the concrete class of each injectable target.
   * The raw Map cast lets providers of specific subcomponent factories stand in for providers of
   * AndroidInjector.Factory. For example, an AlarmReceiver is looked up under AlarmReceiver.class.
   * Its provider yields a new AlarmReceiverSubcomponentFactory, and create on that factory returns
   * an impl whose inject sets the AlarmDao.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
      getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    // The size hint matches the twenty put calls below; a new target needs both a put here and its
    // provider field assigned in initialize, or its map value is null.
    return (Map) MapBuilder.newMapBuilder(20)
        .put(MainActivity.class, mainActivitySubcomponentFactoryProvider)
        .put(ReminderActivity.class, reminderActivitySubcomponentFactoryProvider)
        .put(AddNoteActivity.class, addNoteActivitySubcomponentFactoryProvider)
        .put(AddAlarmActivity.class, addAlarmActivitySubcomponentFactoryProvider)
        .put(AlarmNotifyActivity.class, alarmNotifyActivitySubcomponentFactoryProvider)
        .put(CalendarFragment.class, calendarFragmentSubcomponentFactoryProvider)
        .put(HomeFragment.class, homeFragmentSubcomponentFactoryProvider)
        .put(GmtFragment.class, gmtFragmentSubcomponentFactoryProvider)
        .put(AlarmFragment.class, alarmFragmentSubcomponentFactoryProvider)
        .put(DefaultNotifyFragment.class, defaultNotifyFragmentSubcomponentFactoryProvider)
        .put(SolvingMathFragment.class, solvingMathFragmentSubcomponentFactoryProvider)
        .put(ShakePhoneFragment.class, shakePhoneFragmentSubcomponentFactoryProvider)
        .put(TakePhotoFragment.class, takePhotoFragmentSubcomponentFactoryProvider)
        .put(NoteService.class, noteServiceSubcomponentFactoryProvider)
        .put(SnoozeService.class, snoozeServiceSubcomponentFactoryProvider)
        .put(NoteBootReceiver.class, noteBootReceiverSubcomponentFactoryProvider)
        .put(AlarmBootReceiver.class, alarmBootReceiverSubcomponentFactoryProvider)
        .put(AlarmReceiver.class, alarmReceiverSubcomponentFactoryProvider)
        .put(HideAlarmReceiver.class, hideAlarmReceiverSubcomponentFactoryProvider)
        .put(AllNoteAdapter.class, allNoteAdapterSubcomponentFactoryProvider)
        .build();
  }

  /**
   * Dispatching injector for any object, handed to AlarmApplication as its activity injector. The
   * second map argument is empty, so lookups depend only on the class-keyed map.
   */
  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }

  /**
   * Holds the same twenty entries as the Object injector but is typed for androidx Fragment. The
   * application's fragment injector can therefore resolve activities, services and receivers too,
   * not only fragments. Each call yields a new injector over a new map.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newInstance(
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }

  /**
   * Wires every provider field. The statement order is a dependency order: each create call
   * captures the field's value at that moment, so a field read before it is assigned would be
   * captured as null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final DbModules dbModulesParam, final Application applicationParam) {
    // Each anonymous provider here builds a new factory per get(), so no subcomponent factory
    // object is shared between two injections.
    this.mainActivitySubcomponentFactoryProvider =
        new Provider<ActivityModule_ContributeMainActivity.MainActivitySubcomponent.Factory>() {
          @Override
          public ActivityModule_ContributeMainActivity.MainActivitySubcomponent.Factory get() {
            return new MainActivitySubcomponentFactory();
          }
        };
    this.reminderActivitySubcomponentFactoryProvider =
        new Provider<ActivityModule_ContributeReminderActivity.ReminderActivitySubcomponent.Factory>() {
          @Override
          public ActivityModule_ContributeReminderActivity.ReminderActivitySubcomponent.Factory get() {
            return new ReminderActivitySubcomponentFactory();
          }
        };
    this.addNoteActivitySubcomponentFactoryProvider =
        new Provider<ActivityModule_ContributeAddNoteActivity.AddNoteActivitySubcomponent.Factory>() {
          @Override
          public ActivityModule_ContributeAddNoteActivity.AddNoteActivitySubcomponent.Factory get() {
            return new AddNoteActivitySubcomponentFactory();
          }
        };
    this.addAlarmActivitySubcomponentFactoryProvider =
        new Provider<ActivityModule_ContributeAddAlarmActivity.AddAlarmActivitySubcomponent.Factory>() {
          @Override
          public ActivityModule_ContributeAddAlarmActivity.AddAlarmActivitySubcomponent.Factory get() {
            return new AddAlarmActivitySubcomponentFactory();
          }
        };
    this.alarmNotifyActivitySubcomponentFactoryProvider =
        new Provider<ActivityModule_AlarmNotifyActivity.AlarmNotifyActivitySubcomponent.Factory>() {
          @Override
          public ActivityModule_AlarmNotifyActivity.AlarmNotifyActivitySubcomponent.Factory get() {
            return new AlarmNotifyActivitySubcomponentFactory();
          }
        };
    this.calendarFragmentSubcomponentFactoryProvider =
        new Provider<FragmentModule_ContributeCalendarFragment.CalendarFragmentSubcomponent.Factory>() {
          @Override
          public FragmentModule_ContributeCalendarFragment.CalendarFragmentSubcomponent.Factory get() {
            return new CalendarFragmentSubcomponentFactory();
          }
        };
    this.homeFragmentSubcomponentFactoryProvider =
        new Provider<FragmentModule_ContributeHomeFragment.HomeFragmentSubcomponent.Factory>() {
          @Override
          public FragmentModule_ContributeHomeFragment.HomeFragmentSubcomponent.Factory get() {
            return new HomeFragmentSubcomponentFactory();
          }
        };
    this.gmtFragmentSubcomponentFactoryProvider =
        new Provider<FragmentModule_ContributeGmtFragment.GmtFragmentSubcomponent.Factory>() {
          @Override
          public FragmentModule_ContributeGmtFragment.GmtFragmentSubcomponent.Factory get() {
            return new GmtFragmentSubcomponentFactory();
          }
        };
    this.alarmFragmentSubcomponentFactoryProvider =
        new Provider<FragmentModule_ContributeAlarmFragment.AlarmFragmentSubcomponent.Factory>() {
          @Override
          public FragmentModule_ContributeAlarmFragment.AlarmFragmentSubcomponent.Factory get() {
            return new AlarmFragmentSubcomponentFactory();
          }
        };
    this.defaultNotifyFragmentSubcomponentFactoryProvider =
        new Provider<FragmentModule_ContributeDefaultNotifyFragment.DefaultNotifyFragmentSubcomponent.Factory>() {
          @Override
          public FragmentModule_ContributeDefaultNotifyFragment.DefaultNotifyFragmentSubcomponent.Factory get() {
            return new DefaultNotifyFragmentSubcomponentFactory();
          }
        };
    this.solvingMathFragmentSubcomponentFactoryProvider =
        new Provider<FragmentModule_ContributeSolvingMathFragment.SolvingMathFragmentSubcomponent.Factory>() {
          @Override
          public FragmentModule_ContributeSolvingMathFragment.SolvingMathFragmentSubcomponent.Factory get() {
            return new SolvingMathFragmentSubcomponentFactory();
          }
        };
    this.shakePhoneFragmentSubcomponentFactoryProvider =
        new Provider<FragmentModule_ContributeShakePhoneFragment.ShakePhoneFragmentSubcomponent.Factory>() {
          @Override
          public FragmentModule_ContributeShakePhoneFragment.ShakePhoneFragmentSubcomponent.Factory get() {
            return new ShakePhoneFragmentSubcomponentFactory();
          }
        };
    this.takePhotoFragmentSubcomponentFactoryProvider =
        new Provider<FragmentModule_ContributeTakeAPhotoFragment.TakePhotoFragmentSubcomponent.Factory>() {
          @Override
          public FragmentModule_ContributeTakeAPhotoFragment.TakePhotoFragmentSubcomponent.Factory get() {
            return new TakePhotoFragmentSubcomponentFactory();
          }
        };
    // The two service factory providers follow the same pattern as the activity and fragment ones
    // above.
    this.noteServiceSubcomponentFactoryProvider =
        new Provider<ServiceModule_NoteService.NoteServiceSubcomponent.Factory>() {
          @Override
          public ServiceModule_NoteService.NoteServiceSubcomponent.Factory get() {
            return new NoteServiceSubcomponentFactory();
          }
        };
    this.snoozeServiceSubcomponentFactoryProvider =
        new Provider<ServiceModule_SnoozeService.SnoozeServiceSubcomponent.Factory>() {
          @Override
          public ServiceModule_SnoozeService.SnoozeServiceSubcomponent.Factory get() {
            return new SnoozeServiceSubcomponentFactory();
          }
        };
    // The four receiver factory providers below are built the same way; none depends on another
    // field, so their order among themselves is free.
    this.noteBootReceiverSubcomponentFactoryProvider =
        new Provider<BroadcastReceiverModule_NoteReceiver.NoteBootReceiverSubcomponent.Factory>() {
          @Override
          public BroadcastReceiverModule_NoteReceiver.NoteBootReceiverSubcomponent.Factory get() {
            return new NoteBootReceiverSubcomponentFactory();
          }
        };
    this.alarmBootReceiverSubcomponentFactoryProvider =
        new Provider<BroadcastReceiverModule_AlarmBootReceiver.AlarmBootReceiverSubcomponent.Factory>() {
          @Override
          public BroadcastReceiverModule_AlarmBootReceiver.AlarmBootReceiverSubcomponent.Factory get() {
            return new AlarmBootReceiverSubcomponentFactory();
          }
        };
    this.alarmReceiverSubcomponentFactoryProvider =
        new Provider<BroadcastReceiverModule_AlarmReceiver.AlarmReceiverSubcomponent.Factory>() {
          @Override
          public BroadcastReceiverModule_AlarmReceiver.AlarmReceiverSubcomponent.Factory get() {
            return new AlarmReceiverSubcomponentFactory();
          }
        };
    this.hideAlarmReceiverSubcomponentFactoryProvider =
        new Provider<BroadcastReceiverModule_HideAlarmReceiver.HideAlarmReceiverSubcomponent.Factory>() {
          @Override
          public BroadcastReceiverModule_HideAlarmReceiver.HideAlarmReceiverSubcomponent.Factory get() {
            return new HideAlarmReceiverSubcomponentFactory();
          }
        };
    this.allNoteAdapterSubcomponentFactoryProvider =
        new Provider<AdapterModule_ContributeAllNoteAdapter.AllNoteAdapterSubcomponent.Factory>() {
          @Override
          public AdapterModule_ContributeAllNoteAdapter.AllNoteAdapterSubcomponent.Factory get() {
            return new AllNoteAdapterSubcomponentFactory();
          }
        };
    // Must be assigned before the database provider, which receives applicationProvider as an
    // argument.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // DoubleCheck defers the database factory until the first get() and then returns the cached
    // result. The DbModules instance from the builder supplies the provide method.
    this.provideAlarmDatabase$app_releaseProvider =
        DoubleCheck.provider(
            DbModules_ProvideAlarmDatabase$app_releaseFactory.create(
                dbModulesParam, applicationProvider));
    // Assigned after the database provider so a non-null database provider is captured; the DAO is
    // fetched once and then reused.
    this.provideNoteDao$app_releaseProvider =
        DoubleCheck.provider(
            DbModules_ProvideNoteDao$app_releaseFactory.create(
                dbModulesParam, provideAlarmDatabase$app_releaseProvider));
    // The Home and AddNote view models both read the shared NoteDao provider. Each get() on these
    // providers goes through the factory again, because nothing here caches the result.
    this.homeViewModelProvider = HomeViewModel_Factory.create(provideNoteDao$app_releaseProvider);
    this.addNoteViewModelProvider = AddNoteViewModel_Factory.create(provideNoteDao$app_releaseProvider);
    // Assigned before addAlarmViewModelProvider and the five alarm-notify view model providers
    // below, each of which captures it.
    this.provideAlarmDao$app_releaseProvider =
        DoubleCheck.provider(
            DbModules_ProvideAlarmDao$app_releaseFactory.create(
                dbModulesParam, provideAlarmDatabase$app_releaseProvider));
    this.addAlarmViewModelProvider = AddAlarmViewModel_Factory.create(provideAlarmDao$app_releaseProvider);
    // Calendar and Reminder view models also draw on the NoteDao, so four view models share that
    // one provider.
    this.calendarViewModelProvider = CalendarViewModel_Factory.create(provideNoteDao$app_releaseProvider);
    this.reminderViewModelProvider = ReminderViewModel_Factory.create(provideNoteDao$app_releaseProvider);
    // The third DAO, from the same cached database; it must be assigned before
    // gmtViewModelProvider captures it.
    this.provideGmtDao$app_releaseProvider =
        DoubleCheck.provider(
            DbModules_ProvideGmtDao$app_releaseFactory.create(
                dbModulesParam, provideAlarmDatabase$app_releaseProvider));
    this.gmtViewModelProvider = GmtViewModel_Factory.create(provideGmtDao$app_releaseProvider);
    // Five view models read the AlarmDao provider here; with AddAlarmViewModel above, six share
    // it.
    this.alarmViewModelProvider = AlarmViewModel_Factory.create(provideAlarmDao$app_releaseProvider);
    this.solvingMathViewModelProvider = SolvingMathViewModel_Factory.create(provideAlarmDao$app_releaseProvider);
    this.shakePhoneViewModelProvider = ShakePhoneViewModel_Factory.create(provideAlarmDao$app_releaseProvider);
    this.defaultViewModelProvider = DefaultViewModel_Factory.create(provideAlarmDao$app_releaseProvider);
    this.takePhotoViewModelProvider = TakePhotoViewModel_Factory.create(provideAlarmDao$app_releaseProvider);
    // Eleven entries, matching the size hint; the raw Provider casts widen each concrete view
    // model provider to Provider<ViewModel>. For example, the entry for AlarmViewModel.class is
    // alarmViewModelProvider, which was handed the cached AlarmDao provider. A view model class
    // that is missing here cannot be served through this map.
    this.mapOfClassOfAndProviderOfViewModelProvider =
        MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(11)
            .put(HomeViewModel.class, (Provider) homeViewModelProvider)
            .put(AddNoteViewModel.class, (Provider) addNoteViewModelProvider)
            .put(AddAlarmViewModel.class, (Provider) addAlarmViewModelProvider)
            .put(CalendarViewModel.class, (Provider) calendarViewModelProvider)
            .put(ReminderViewModel.class, (Provider) reminderViewModelProvider)
            .put(GmtViewModel.class, (Provider) gmtViewModelProvider)
            .put(AlarmViewModel.class, (Provider) alarmViewModelProvider)
            .put(SolvingMathViewModel.class, (Provider) solvingMathViewModelProvider)
            .put(ShakePhoneViewModel.class, (Provider) shakePhoneViewModelProvider)
            .put(DefaultViewModel.class, (Provider) defaultViewModelProvider)
            .put(TakePhotoViewModel.class, (Provider) takePhotoViewModelProvider)
            .build();
    // Assigned last because it captures the finished map provider; DoubleCheck keeps one
    // ViewModelFactory for the whole life of this component.
    this.viewModelFactoryProvider =
        DoubleCheck.provider(
            ViewModelFactory_Factory.create(
                (Provider<
                        Map<Class<? extends ViewModel>, Provider<ViewModel>>>)
                    mapOfClassOfAndProviderOfViewModelProvider));
  }

  /**
   * Component entry point taking the application; the application's two injector members are set
   * only by this call.
   */
  @Override
  public void inject(AlarmApplication alarmApplication) {
    injectAlarmApplication(alarmApplication);
  }

  /**
   * Sets two injector members on the application, each backed by its own freshly built map, and
   * returns the same instance it was given.
   */
  private AlarmApplication injectAlarmApplication(AlarmApplication instance) {
    // The Object-typed dispatching injector goes into the activity injector slot.
    AlarmApplication_MembersInjector.injectActivityInjector(
        instance, getDispatchingAndroidInjectorOfObject());
    // The Fragment-typed injector is a separate object over a separate map with identical entries.
    AlarmApplication_MembersInjector.injectMFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFragment());
    return instance;
  }

  /**
   * Collects the one required binding; DbModules cannot be supplied from outside and is created
   * new in build().
   */
  private static final class Builder implements AppComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      // Rejects null at once with a NullPointerException; a later call replaces an earlier value.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException if application(...) was never called.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Each build() yields an independent component with its own cached database, DAOs and
      // ViewModelFactory.
      return new DaggerAppComponent(new DbModules(), application);
    }
  }

  /**
   * Creates MainActivity subcomponents; like every factory below, it checks for null before
   * building anything.
   */
  private final class MainActivitySubcomponentFactory
      implements ActivityModule_ContributeMainActivity.MainActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeMainActivity.MainActivitySubcomponent create(
        MainActivity mainActivity) {
      // A null activity throws a NullPointerException here, so no subcomponent is created for it.
      Preconditions.checkNotNull(mainActivity);
      return new MainActivitySubcomponentImpl(mainActivity);
    }
  }

  /**
   * Holds no state; the activity passed to the constructor is not stored.
   */
  private final class MainActivitySubcomponentImpl
      implements ActivityModule_ContributeMainActivity.MainActivitySubcomponent {
    private MainActivitySubcomponentImpl(MainActivity mainActivity) {}

    /**
     * Empty body: MainActivity receives no members through this component.
     */
    @Override
    public void inject(MainActivity mainActivity) {}
  }

  /**
   * Same shape as the MainActivity factory: a null check, then a new impl that holds no state.
   */
  private final class ReminderActivitySubcomponentFactory
      implements ActivityModule_ContributeReminderActivity.ReminderActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeReminderActivity.ReminderActivitySubcomponent create(
        ReminderActivity reminderActivity) {
      Preconditions.checkNotNull(reminderActivity);
      return new ReminderActivitySubcomponentImpl(reminderActivity);
    }
  }

  /**
   * Injects ReminderActivity's view model factory from the component's cached provider.
   */
  private final class ReminderActivitySubcomponentImpl
      implements ActivityModule_ContributeReminderActivity.ReminderActivitySubcomponent {
    private ReminderActivitySubcomponentImpl(ReminderActivity reminderActivity) {}

    @Override
    public void inject(ReminderActivity reminderActivity) {
      injectReminderActivity(reminderActivity);
    }

    /**
     * Sets the field and returns the same instance; the ViewModelFactory is the component-wide
     * one, not a per-activity copy.
     */
    private ReminderActivity injectReminderActivity(ReminderActivity instance) {
      ReminderActivity_MembersInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class AddNoteActivitySubcomponentFactory
      implements ActivityModule_ContributeAddNoteActivity.AddNoteActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeAddNoteActivity.AddNoteActivitySubcomponent create(
        AddNoteActivity addNoteActivity) {
      Preconditions.checkNotNull(addNoteActivity);
      return new AddNoteActivitySubcomponentImpl(addNoteActivity);
    }
  }

  private final class AddNoteActivitySubcomponentImpl
      implements ActivityModule_ContributeAddNoteActivity.AddNoteActivitySubcomponent {
    private AddNoteActivitySubcomponentImpl(AddNoteActivity addNoteActivity) {}

    @Override
    public void inject(AddNoteActivity addNoteActivity) {
      injectAddNoteActivity(addNoteActivity);
    }

    /**
     * AddNoteActivity receives the same shared ViewModelFactory as every other screen wired here.
     */
    private AddNoteActivity injectAddNoteActivity(AddNoteActivity instance) {
      AddNoteActivity_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class AddAlarmActivitySubcomponentFactory
      implements ActivityModule_ContributeAddAlarmActivity.AddAlarmActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeAddAlarmActivity.AddAlarmActivitySubcomponent create(
        AddAlarmActivity addAlarmActivity) {
      Preconditions.checkNotNull(addAlarmActivity);
      return new AddAlarmActivitySubcomponentImpl(addAlarmActivity);
    }
  }

  private final class AddAlarmActivitySubcomponentImpl
      implements ActivityModule_ContributeAddAlarmActivity.AddAlarmActivitySubcomponent {
    private AddAlarmActivitySubcomponentImpl(AddAlarmActivity addAlarmActivity) {}

    @Override
    public void inject(AddAlarmActivity addAlarmActivity) {
      injectAddAlarmActivity(addAlarmActivity);
    }

    /**
     * AddAlarmActivity takes only the shared ViewModelFactory; no DAO is injected into the
     * activity itself.
     */
    private AddAlarmActivity injectAddAlarmActivity(AddAlarmActivity instance) {
      AddAlarmActivity_MembersInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class AlarmNotifyActivitySubcomponentFactory
      implements ActivityModule_AlarmNotifyActivity.AlarmNotifyActivitySubcomponent.Factory {
    @Override
    public ActivityModule_AlarmNotifyActivity.AlarmNotifyActivitySubcomponent create(
        AlarmNotifyActivity alarmNotifyActivity) {
      Preconditions.checkNotNull(alarmNotifyActivity);
      return new AlarmNotifyActivitySubcomponentImpl(alarmNotifyActivity);
    }
  }

  private final class AlarmNotifyActivitySubcomponentImpl
      implements ActivityModule_AlarmNotifyActivity.AlarmNotifyActivitySubcomponent {
    private AlarmNotifyActivitySubcomponentImpl(AlarmNotifyActivity alarmNotifyActivity) {}

    @Override
    public void inject(AlarmNotifyActivity alarmNotifyActivity) {
      injectAlarmNotifyActivity(alarmNotifyActivity);
    }

    /**
     * AlarmNotifyActivity receives the shared ViewModelFactory, as do the four fragments from the
     * alarmnotify package below.
     */
    private AlarmNotifyActivity injectAlarmNotifyActivity(AlarmNotifyActivity instance) {
      AlarmNotifyActivity_MembersInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * The calendar factory follows the common pattern; its impl is one of two that also inject an
   * adapter.
   */
  private final class CalendarFragmentSubcomponentFactory
      implements FragmentModule_ContributeCalendarFragment.CalendarFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeCalendarFragment.CalendarFragmentSubcomponent create(
        CalendarFragment calendarFragment) {
      Preconditions.checkNotNull(calendarFragment);
      return new CalendarFragmentSubcomponentImpl(calendarFragment);
    }
  }

  private final class CalendarFragmentSubcomponentImpl
      implements FragmentModule_ContributeCalendarFragment.CalendarFragmentSubcomponent {
    private CalendarFragmentSubcomponentImpl(CalendarFragment calendarFragment) {}

    @Override
    public void inject(CalendarFragment calendarFragment) {
      injectCalendarFragment(calendarFragment);
    }

    private CalendarFragment injectCalendarFragment(CalendarFragment instance) {
      // A new AllNoteAdapter is constructed for each injection and passed in directly.
      // CalendarFragment and HomeFragment therefore never share an adapter instance, and the
      // adapter itself receives no members here.
      CalendarFragment_MembersInjector.injectAllNoteAdapter(instance, new AllNoteAdapter());
      // The ViewModelFactory, by contrast, is the shared cached instance.
      CalendarFragment_MembersInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class HomeFragmentSubcomponentFactory
      implements FragmentModule_ContributeHomeFragment.HomeFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeHomeFragment.HomeFragmentSubcomponent create(
        HomeFragment homeFragment) {
      Preconditions.checkNotNull(homeFragment);
      return new HomeFragmentSubcomponentImpl(homeFragment);
    }
  }

  private final class HomeFragmentSubcomponentImpl
      implements FragmentModule_ContributeHomeFragment.HomeFragmentSubcomponent {
    private HomeFragmentSubcomponentImpl(HomeFragment homeFragment) {}

    @Override
    public void inject(HomeFragment homeFragment) {
      injectHomeFragment(homeFragment);
    }

    /**
     * HomeFragment gets the same pair of members as CalendarFragment: its own new adapter and the
     * shared ViewModelFactory.
     */
    private HomeFragment injectHomeFragment(HomeFragment instance) {
      HomeFragment_MembersInjector.injectAllNoteAdapter(instance, new AllNoteAdapter());
      HomeFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class GmtFragmentSubcomponentFactory
      implements FragmentModule_ContributeGmtFragment.GmtFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeGmtFragment.GmtFragmentSubcomponent create(
        GmtFragment gmtFragment) {
      Preconditions.checkNotNull(gmtFragment);
      return new GmtFragmentSubcomponentImpl(gmtFragment);
    }
  }

  private final class GmtFragmentSubcomponentImpl
      implements FragmentModule_ContributeGmtFragment.GmtFragmentSubcomponent {
    private GmtFragmentSubcomponentImpl(GmtFragment gmtFragment) {}

    @Override
    public void inject(GmtFragment gmtFragment) {
      injectGmtFragment(gmtFragment);
    }

    /**
     * GmtFragment takes only the shared ViewModelFactory; the GmtDao reaches GmtViewModel through
     * its provider, not through the fragment.
     */
    private GmtFragment injectGmtFragment(GmtFragment instance) {
      GmtFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class AlarmFragmentSubcomponentFactory
      implements FragmentModule_ContributeAlarmFragment.AlarmFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeAlarmFragment.AlarmFragmentSubcomponent create(
        AlarmFragment alarmFragment) {
      Preconditions.checkNotNull(alarmFragment);
      return new AlarmFragmentSubcomponentImpl(alarmFragment);
    }
  }

  private final class AlarmFragmentSubcomponentImpl
      implements FragmentModule_ContributeAlarmFragment.AlarmFragmentSubcomponent {
    private AlarmFragmentSubcomponentImpl(AlarmFragment alarmFragment) {}

    @Override
    public void inject(AlarmFragment alarmFragment) {
      injectAlarmFragment(alarmFragment);
    }

    /**
     * AlarmFragment receives only the shared ViewModelFactory.
     */
    private AlarmFragment injectAlarmFragment(AlarmFragment instance) {
      AlarmFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * The four alarm-notify fragment factories from here on differ only in their target type.
   */
  private final class DefaultNotifyFragmentSubcomponentFactory
      implements FragmentModule_ContributeDefaultNotifyFragment.DefaultNotifyFragmentSubcomponent
              .Factory {
    @Override
    public FragmentModule_ContributeDefaultNotifyFragment.DefaultNotifyFragmentSubcomponent create(
        DefaultNotifyFragment defaultNotifyFragment) {
      Preconditions.checkNotNull(defaultNotifyFragment);
      return new DefaultNotifyFragmentSubcomponentImpl(defaultNotifyFragment);
    }
  }

  private final class DefaultNotifyFragmentSubcomponentImpl
      implements FragmentModule_ContributeDefaultNotifyFragment.DefaultNotifyFragmentSubcomponent {
    private DefaultNotifyFragmentSubcomponentImpl(DefaultNotifyFragment defaultNotifyFragment) {}

    @Override
    public void inject(DefaultNotifyFragment defaultNotifyFragment) {
      injectDefaultNotifyFragment(defaultNotifyFragment);
    }

    /**
     * DefaultNotifyFragment gets the shared factory; DefaultViewModel in the map is backed by the
     * AlarmDao provider.
     */
    private DefaultNotifyFragment injectDefaultNotifyFragment(DefaultNotifyFragment instance) {
      DefaultNotifyFragment_MembersInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class SolvingMathFragmentSubcomponentFactory
      implements FragmentModule_ContributeSolvingMathFragment.SolvingMathFragmentSubcomponent
              .Factory {
    @Override
    public FragmentModule_ContributeSolvingMathFragment.SolvingMathFragmentSubcomponent create(
        SolvingMathFragment solvingMathFragment) {
      Preconditions.checkNotNull(solvingMathFragment);
      return new SolvingMathFragmentSubcomponentImpl(solvingMathFragment);
    }
  }

  private final class SolvingMathFragmentSubcomponentImpl
      implements FragmentModule_ContributeSolvingMathFragment.SolvingMathFragmentSubcomponent {
    private SolvingMathFragmentSubcomponentImpl(SolvingMathFragment solvingMathFragment) {}

    @Override
    public void inject(SolvingMathFragment solvingMathFragment) {
      injectSolvingMathFragment(solvingMathFragment);
    }

    /**
     * SolvingMathFragment receives the same shared ViewModelFactory; SolvingMathViewModel in the
     * map also reads the AlarmDao.
     */
    private SolvingMathFragment injectSolvingMathFragment(SolvingMathFragment instance) {
      SolvingMathFragment_MembersInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class ShakePhoneFragmentSubcomponentFactory
      implements FragmentModule_ContributeShakePhoneFragment.ShakePhoneFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeShakePhoneFragment.ShakePhoneFragmentSubcomponent create(
        ShakePhoneFragment shakePhoneFragment) {
      Preconditions.checkNotNull(shakePhoneFragment);
      return new ShakePhoneFragmentSubcomponentImpl(shakePhoneFragment);
    }
  }

  private final class ShakePhoneFragmentSubcomponentImpl
      implements FragmentModule_ContributeShakePhoneFragment.ShakePhoneFragmentSubcomponent {
    private ShakePhoneFragmentSubcomponentImpl(ShakePhoneFragment shakePhoneFragment) {}

    @Override
    public void inject(ShakePhoneFragment shakePhoneFragment) {
      injectShakePhoneFragment(shakePhoneFragment);
    }

    /**
     * ShakePhoneFragment is wired like the other alarm-notify fragments: one member, the shared
     * ViewModelFactory.
     */
    private ShakePhoneFragment injectShakePhoneFragment(ShakePhoneFragment instance) {
      ShakePhoneFragment_MembersInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class TakePhotoFragmentSubcomponentFactory
      implements FragmentModule_ContributeTakeAPhotoFragment.TakePhotoFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeTakeAPhotoFragment.TakePhotoFragmentSubcomponent create(
        TakePhotoFragment takePhotoFragment) {
      Preconditions.checkNotNull(takePhotoFragment);
      return new TakePhotoFragmentSubcomponentImpl(takePhotoFragment);
    }
  }

  private final class TakePhotoFragmentSubcomponentImpl
      implements FragmentModule_ContributeTakeAPhotoFragment.TakePhotoFragmentSubcomponent {
    private TakePhotoFragmentSubcomponentImpl(TakePhotoFragment takePhotoFragment) {}

    @Override
    public void inject(TakePhotoFragment takePhotoFragment) {
      injectTakePhotoFragment(takePhotoFragment);
    }

    /**
     * TakePhotoFragment receives the shared ViewModelFactory; TakePhotoViewModel in the map reads
     * the AlarmDao.
     */
    private TakePhotoFragment injectTakePhotoFragment(TakePhotoFragment instance) {
      TakePhotoFragment_MembersInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Services and receivers from here on receive DAOs directly instead of a ViewModelFactory.
   */
  private final class NoteServiceSubcomponentFactory
      implements ServiceModule_NoteService.NoteServiceSubcomponent.Factory {
    @Override
    public ServiceModule_NoteService.NoteServiceSubcomponent create(NoteService noteService) {
      Preconditions.checkNotNull(noteService);
      return new NoteServiceSubcomponentImpl(noteService);
    }
  }

  private final class NoteServiceSubcomponentImpl
      implements ServiceModule_NoteService.NoteServiceSubcomponent {
    private NoteServiceSubcomponentImpl(NoteService noteService) {}

    @Override
    public void inject(NoteService noteService) {
      injectNoteService(noteService);
    }

    /**
     * Hands NoteService the cached NoteDao, the same instance used by the note view models and
     * NoteBootReceiver.
     */
    private NoteService injectNoteService(NoteService instance) {
      NoteService_MembersInjector.injectNoteDao(
          instance, DaggerAppComponent.this.provideNoteDao$app_releaseProvider.get());
      return instance;
    }
  }

  /**
   * Same null-check-then-create pattern, for SnoozeService.
   */
  private final class SnoozeServiceSubcomponentFactory
      implements ServiceModule_SnoozeService.SnoozeServiceSubcomponent.Factory {
    @Override
    public ServiceModule_SnoozeService.SnoozeServiceSubcomponent create(SnoozeService snoozeService) {
      Preconditions.checkNotNull(snoozeService);
      return new SnoozeServiceSubcomponentImpl(snoozeService);
    }
  }

  private final class SnoozeServiceSubcomponentImpl
      implements ServiceModule_SnoozeService.SnoozeServiceSubcomponent {
      private SnoozeServiceSubcomponentImpl(SnoozeService snoozeService) {}

    @Override
    public void inject(SnoozeService snoozeService) {
      injectSnoozeService(snoozeService);
    }

    /**
     * SnoozeService gets the cached AlarmDao, the same object the alarm view models and receivers
     * use.
     */
    private SnoozeService injectSnoozeService(SnoozeService instance) {
      SnoozeService_MembersInjector.injectAlarmDao(
          instance, DaggerAppComponent.this.provideAlarmDao$app_releaseProvider.get());
      return instance;
    }
  }

  /**
   * Factory for the note boot receiver's subcomponent, reached through the NoteBootReceiver.class
   * map entry.
   */
  private final class NoteBootReceiverSubcomponentFactory
      implements BroadcastReceiverModule_NoteReceiver.NoteBootReceiverSubcomponent.Factory {
    @Override
    public BroadcastReceiverModule_NoteReceiver.NoteBootReceiverSubcomponent create(
        NoteBootReceiver noteBootReceiver) {
      Preconditions.checkNotNull(noteBootReceiver);
      return new NoteBootReceiverSubcomponentImpl(noteBootReceiver);
    }
  }

  private final class NoteBootReceiverSubcomponentImpl
      implements BroadcastReceiverModule_NoteReceiver.NoteBootReceiverSubcomponent {
    private NoteBootReceiverSubcomponentImpl(NoteBootReceiver noteBootReceiver) {}

    @Override
    public void inject(NoteBootReceiver noteBootReceiver) {
      injectNoteBootReceiver(noteBootReceiver);
    }

    /**
     * Gives NoteBootReceiver the shared NoteDao.
     */
    private NoteBootReceiver injectNoteBootReceiver(NoteBootReceiver instance) {
      NoteBootReceiver_MembersInjector.injectNoteDao(
          instance, DaggerAppComponent.this.provideNoteDao$app_releaseProvider.get());
      return instance;
    }
  }

  /**
   * Three receiver factories follow, each building an impl that injects the AlarmDao.
   */
  private final class AlarmBootReceiverSubcomponentFactory
      implements BroadcastReceiverModule_AlarmBootReceiver.AlarmBootReceiverSubcomponent.Factory {
    @Override
    public BroadcastReceiverModule_AlarmBootReceiver.AlarmBootReceiverSubcomponent create(
        AlarmBootReceiver alarmBootReceiver) {
      Preconditions.checkNotNull(alarmBootReceiver);
      return new AlarmBootReceiverSubcomponentImpl(alarmBootReceiver);
    }
  }

  private final class AlarmBootReceiverSubcomponentImpl
      implements BroadcastReceiverModule_AlarmBootReceiver.AlarmBootReceiverSubcomponent {
    private AlarmBootReceiverSubcomponentImpl(AlarmBootReceiver alarmBootReceiver) {}

    @Override
    public void inject(AlarmBootReceiver alarmBootReceiver) {
      injectAlarmBootReceiver(alarmBootReceiver);
    }

    /**
     * AlarmBootReceiver, AlarmReceiver and HideAlarmReceiver all receive the same cached AlarmDao.
     */
    private AlarmBootReceiver injectAlarmBootReceiver(AlarmBootReceiver instance) {
      AlarmBootReceiver_MembersInjector.injectAlarmDao(
          instance, DaggerAppComponent.this.provideAlarmDao$app_releaseProvider.get());
      return instance;
    }
  }

  private final class AlarmReceiverSubcomponentFactory
      implements BroadcastReceiverModule_AlarmReceiver.AlarmReceiverSubcomponent.Factory {
    @Override
    public BroadcastReceiverModule_AlarmReceiver.AlarmReceiverSubcomponent create(
        AlarmReceiver alarmReceiver) {
      Preconditions.checkNotNull(alarmReceiver);
      return new AlarmReceiverSubcomponentImpl(alarmReceiver);
    }
  }

  private final class AlarmReceiverSubcomponentImpl
      implements BroadcastReceiverModule_AlarmReceiver.AlarmReceiverSubcomponent {
      private AlarmReceiverSubcomponentImpl(AlarmReceiver alarmReceiver) {}

    @Override
    public void inject(AlarmReceiver alarmReceiver) {
      injectAlarmReceiver(alarmReceiver);
    }

    /**
     * AlarmReceiver gets the same AlarmDao instance as SnoozeService and the alarm view models.
     */
    private AlarmReceiver injectAlarmReceiver(AlarmReceiver instance) {
      AlarmReceiver_MembersInjector.injectAlarmDao(
          instance, DaggerAppComponent.this.provideAlarmDao$app_releaseProvider.get());
      return instance;
    }
  }

  private final class HideAlarmReceiverSubcomponentFactory
      implements BroadcastReceiverModule_HideAlarmReceiver.HideAlarmReceiverSubcomponent.Factory {
    @Override
    public BroadcastReceiverModule_HideAlarmReceiver.HideAlarmReceiverSubcomponent create(
        HideAlarmReceiver hideAlarmReceiver) {
      Preconditions.checkNotNull(hideAlarmReceiver);
      return new HideAlarmReceiverSubcomponentImpl(hideAlarmReceiver);
    }
  }

  private final class HideAlarmReceiverSubcomponentImpl
      implements BroadcastReceiverModule_HideAlarmReceiver.HideAlarmReceiverSubcomponent {
    private HideAlarmReceiverSubcomponentImpl(HideAlarmReceiver hideAlarmReceiver) {}

    @Override
    public void inject(HideAlarmReceiver hideAlarmReceiver) {
      injectHideAlarmReceiver(hideAlarmReceiver);
    }

    /**
     * HideAlarmReceiver's only injected member is the AlarmDao.
     */
    private HideAlarmReceiver injectHideAlarmReceiver(HideAlarmReceiver instance) {
      HideAlarmReceiver_MembersInjector.injectAlarmDao(
          instance, DaggerAppComponent.this.provideAlarmDao$app_releaseProvider.get());
      return instance;
    }
  }

  /**
   * Factory for the adapter subcomponent, reached through the AllNoteAdapter.class map entry.
   */
  private final class AllNoteAdapterSubcomponentFactory
      implements AdapterModule_ContributeAllNoteAdapter.AllNoteAdapterSubcomponent.Factory {
    @Override
    public AdapterModule_ContributeAllNoteAdapter.AllNoteAdapterSubcomponent create(
        AllNoteAdapter allNoteAdapter) {
      Preconditions.checkNotNull(allNoteAdapter);
      return new AllNoteAdapterSubcomponentImpl(allNoteAdapter);
    }
  }

  private final class AllNoteAdapterSubcomponentImpl
      implements AdapterModule_ContributeAllNoteAdapter.AllNoteAdapterSubcomponent {
    private AllNoteAdapterSubcomponentImpl(AllNoteAdapter allNoteAdapter) {}

    /**
     * Empty body: injecting an AllNoteAdapter this way sets nothing.
     */
    @Override
    public void inject(AllNoteAdapter allNoteAdapter) {}
  }
}
