/*
 * Static event bus keyed by int event codes. The first use of a code lazily creates a
 * PublishSubject for it, which reaches only current subscribers, or a BehaviorSubject, which also
 * replays the latest value to anyone who subscribes later. Every subscription is added to a
 * CompositeDisposable keyed by a caller-supplied lifecycle object. Calling unregister with that
 * same object disposes all of its subscriptions together. The publish and behavior maps are
 * separate, so publish never reaches subscribeBehavior listeners, and publishBehavior never
 * reaches subscribe listeners.
 */
package com.beltetec.netvietalarm.app.rx_java;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

/**
 * Event implementation.
 */

public class RxBus {
    public static final int GRAND_PERMISSION_TAKE_PHOTO = 6000;
    public static final int TOOL_BAR_MENU_CLICK = 2001;
    public static final int TAG_FRAGMENT_CLICK = 1;
    public static final int DAY_ITEM_CLICK = 1001;
    public static final int TOOL_BAR_SAVE_CLICK = 2002;
    public static final int NOTE_COLOR_SELECT = 3001;
    public static final int NOTE_RINGTONE_SELECT = 3002;
    public static final int NOTE_REPEAT_SELECT = 3003;
    public static final int NOTE_EVENT_TYPE = 3006;
    public static final int NOTE_ITEM_CLICK = 3004;
    public static final int NOTE_SHOW_HIDE_CALENDAR = 3005;
    public static final int ALARM_COMMAND_SET_NOTE = 5001;
    public static final int ALARM_COMMAND_CANCEL_NOTE = 5002;
    public static final int ALARM_COMMAND_SET_ALARM = 5003;
    public static final int ALARM_COMMAND_CANCEL_ALARM = 5004;
    public static final int SERVICE_RINGTONE_PLAY = 4001;
    public static final int SERVICE_RINGTONE_STOP = 4002;
    public static final int ALARM_PLAY_RINGTONE = 7000;
    public static final int ALARM_STOP_RINGTONE = 7001;
    public static final int SHOW_ADS_OPEN_BETA = 8001;
    public static final int SHOW_ADS_OPEN_BETA_STATE = 8002;

    /**
     * Marks int parameters as event codes. It lists no allowed values, so any int is accepted.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Subject {
    }

    /**
     * Subjects are never removed from this map, so a code's subject outlives every unregister
     * call.
     */
    private static SparseArray<PublishSubject<Object>> sSubjectMap = new SparseArray<>();
    private static SparseArray<BehaviorSubject<Object>> bBehaviorMap = new SparseArray<>();
    /**
     * Keyed by the lifecycle object's equals and hashCode. Each key stays referenced here until
     * unregister removes it.
     */
    private static Map<Object, CompositeDisposable> sSubscriptionsMap = new HashMap<>();

    private RxBus() {
    }

    @NonNull
    private static PublishSubject<Object> getSubject(@Subject int subjectCode) {
        // SparseArray.get returns null for an absent code, which triggers creation here.
        PublishSubject<Object> subject = sSubjectMap.get(subjectCode);
        if (subject == null) {
            subject = PublishSubject.create();
            sSubjectMap.put(subjectCode, subject);
        }

        return subject;
    }

    @NonNull
    private static BehaviorSubject<Object> getBehaviorSubject(@Subject int codeName) {
        BehaviorSubject<Object> subject = bBehaviorMap.get(codeName);
        if (subject == null) {
            subject = BehaviorSubject.create();
            bBehaviorMap.put(codeName, subject);
        }
        return subject;
    }

    @NonNull
    private static CompositeDisposable getCompositeDisposable(@NonNull Object object) {
        CompositeDisposable subscriptions = sSubscriptionsMap.get(object);
        if (subscriptions == null) {
            subscriptions = new CompositeDisposable();
            sSubscriptionsMap.put(object, subscriptions);
        }

        return subscriptions;
    }

    public static void subscribe(@Subject int eventCode
            , @NonNull Object lifecycle
            , @NonNull Consumer<Object> action) {
        // With no observeOn, the action runs synchronously on whichever thread calls publish.
        Disposable disposable = getSubject(eventCode).subscribe(action);
        getCompositeDisposable(lifecycle).add(disposable);
    }

    public static void subscribeOnMainThread(@Subject int eventCode
            , @NonNull Object lifecycle
            , @NonNull Consumer<Object> action) {

        // observeOn moves delivery to the main thread, so the action runs after publish returns
        // rather than inside the call.
        Disposable subscription = getSubject(eventCode).observeOn(AndroidSchedulers.mainThread())
                .subscribe(action);
        getCompositeDisposable(lifecycle).add(subscription);
    }

    public static void subscribeBehavior(@Subject int eventCode
            , @NonNull Object lifecycle
            , @NonNull Consumer<Object> action) {
        // If a value was already published for this code, the action receives it right away on
        // subscription.
        Disposable subscription = getBehaviorSubject(eventCode).subscribe(action);
        getCompositeDisposable(lifecycle).add(subscription);
    }

    public static void unregister(@NonNull Object lifecycle) {
        //We have to remove the composition from the map, because once you dispose it can't be used anymore
        CompositeDisposable disposable = sSubscriptionsMap.remove(lifecycle);
        // The result is null if this object never subscribed or was already unregistered, so a
        // repeated call does nothing.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public static void publish(@Subject int eventCode, @NonNull Object message) {
        // With no subscribers, the message is dropped. Even so, the subject is created and kept.
        getSubject(eventCode).onNext(message);
    }

    public static void publishBehavior(@Subject int codeName, @NonNull Object message) {
        // The value is kept as the latest one. For example,
        // publishBehavior(SHOW_ADS_OPEN_BETA_STATE, x) followed later by subscribeBehavior on the
        // same code delivers x to the new action at once.
        getBehaviorSubject(codeName).onNext(message);
    }
}
