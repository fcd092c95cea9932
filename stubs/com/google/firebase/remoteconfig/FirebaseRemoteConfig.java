/*
 * Stand-in for Firebase Remote Config (it needs the Firebase server). There is no server to fetch from: every
 * fetchAndActivate completes unsuccessfully, and getString gives "" since the project sets no defaults.
 */
package com.google.firebase.remoteconfig;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfigSettings settings;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * This stub returns nothing; Firebase Remote Config returns a Task<Void> that completes once
     * the settings are applied.
     */
    public void setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    public Task<Boolean> fetchAndActivate() {
        return new FailedTask();
    }

    public String getString(String key) {
        return "";
    }

    /** A task that is already complete and failed: there is no server. */
    private static final class FailedTask extends Task<Boolean> {
        @Override
        public boolean isSuccessful() {
            return false;
        }

        @Override
        public Task<Boolean> addOnCompleteListener(final OnCompleteListener<Boolean> listener) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
            return this;
        }
    }
}
