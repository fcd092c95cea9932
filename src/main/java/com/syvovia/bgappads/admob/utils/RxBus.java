/*
 * Keeps one PublishSubject per integer event code. Each subject is made on first use and shared by
 * everyone who publishes or subscribes with that code. Each subscription's Disposable goes into a
 * CompositeDisposable stored under the lifecycle object passed in, so all subscriptions of one
 * owner sit together. Both maps are static, so they are shared across the whole process.
 */
package com.syvovia.bgappads.admob.utils;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

/**
 * Event bus of this package (event 1: default settings seeded). Handlers run on the thread that
 * publishes; a message sent while no one subscribes to its code is lost.
 */
public class RxBus {
    private static SparseArray<PublishSubject<Object>> sSubjectMap = new SparseArray<>();
    /**
     * Keyed by the owner's equals and hashCode, so equal owners share one CompositeDisposable.
     */
    private static Map<Object, CompositeDisposable> sSubscriptionsMap = new HashMap<>();

    private RxBus() {
    }

    @NonNull
    private static PublishSubject<Object> getSubject(int subjectCode) {
        PublishSubject<Object> subject = sSubjectMap.get(subjectCode);
        if (subject == null) {
            subject = PublishSubject.create();
            sSubjectMap.put(subjectCode, subject);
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

    public static void subscribe(int eventCode, @NonNull Object lifecycle, @NonNull Consumer<Object> action) {
        // The action sees only messages published after this call, because a PublishSubject
        // replays nothing.
        Disposable disposable = getSubject(eventCode).subscribe(action);
        getCompositeDisposable(lifecycle).add(disposable);
    }

    public static void publish(int eventCode, @NonNull Object message) {
        // Publishing to a code nobody has used yet still creates its subject.
        getSubject(eventCode).onNext(message);
    }
}
