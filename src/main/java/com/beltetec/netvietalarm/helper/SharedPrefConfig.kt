/*
 * Wraps one SharedPreferences store in typed properties, each tied to a fixed key, with a default
 * that is returned while that key is absent. Each getter reads the store anew, so this object
 * caches nothing. Each setter writes a single key through apply(), which updates the in-memory
 * store at once and saves to disk in the background. The class is open and the store is protected,
 * so subclasses can add properties over the same store.
 */
package com.beltetec.netvietalarm.helper

import android.content.Context
import android.content.SharedPreferences
import com.beltetec.netvietalarm.R

open class SharedPrefConfig(val context: Context) {
    companion object {
        /**
         * Builds a new wrapper on each call rather than reusing one.
         */
        fun newInstance(context: Context): SharedPrefConfig {
            return SharedPrefConfig(context)
        }
    }

    /**
     * Fetched once at construction; all properties below read and write through this one instance.
     */
    protected val prefs: SharedPreferences = context.getSharedPrefs()

    /**
     * Until something is written, a fresh install reads 5 here and 50 for snoozeTime; these are
     * separate keys with separate defaults.
     */
    var timeRepeat: Int
        get() = prefs.getInt("key_repeat_alarm", 5)
        set(timeRepeat) = prefs.edit().putInt("key_repeat_alarm", timeRepeat).apply()

    var snoozeTime: Int
        get() = prefs.getInt("snooze_time", 50)
        set(snoozeDelay) = prefs.edit().putInt("snooze_time", snoozeDelay).apply()

    var checkedNotification: Boolean
        get() = prefs.getBoolean("checked_notification", false)
        set(checkedNotification) = prefs.edit().putBoolean("checked_notification", checkedNotification).apply()

    var snoozeTimeAlarm: Int
        get() = prefs.getInt("snooze_time_repeat", 5)
        set(snoozeTimeAlarm) = prefs.edit().putInt("snooze_time_repeat", snoozeTimeAlarm).apply()

    var showRatingDialog: Boolean
        get() = prefs.getBoolean("show_rating_dialog", false)
        set(showRatingDialog) = prefs.edit().putBoolean("show_rating_dialog", showRatingDialog).apply()

    /**
     * An increment such as ratingCount++ is one read followed by one write, so two threads
     * updating at once can lose a count.
     */
    var ratingCount: Int
        get() = prefs.getInt("rating_count", 0)
        set(ratingCount) = prefs.edit().putInt("rating_count", ratingCount).apply()

    /**
     * Starts true, while showRatingDialog starts false.
     */
    var ratingState: Boolean
        get() = prefs.getBoolean("key_rating_state", true)
        set(ratingState) = prefs.edit().putBoolean("key_rating_state", ratingState).apply()

    /**
     * For these nullable strings, putString with null acts as removing the key, so the next read
     * returns the default string again rather than null.
     */
    var keyBanner: String?
        get() = prefs.getString("key_banner", "ca-app-pub-0000000000000000/0000000001")
        set(keyBanner) = prefs.edit().putString("key_banner", keyBanner).apply()

    /**
     * The property name and the stored key differ here and in keyFullExit and keyNotify. Only the
     * quoted string decides which saved value is found, so renaming the property keeps old data,
     * but changing the string loses it.
     */
    var keyGoHome: String?
        get() = prefs.getString("key_full_splash", "ca-app-pub-0000000000000000/0000000002")
        set(keyGoHome) = prefs.edit().putString("key_full_splash", keyGoHome).apply()

    var keyFullExit: String?
        get() = prefs.getString("key_full_back", "ca-app-pub-0000000000000000/0000000003")
        set(keyFullExit) = prefs.edit().putString("key_full_back", keyFullExit).apply()

    var keySetAlarm: String?
        get() = prefs.getString("key_set_alarm", "ca-app-pub-0000000000000000/0000000004")
        set(keySetAlarm) = prefs.edit().putString("key_set_alarm", keySetAlarm).apply()

    var keyCreateNote: String?
        get() = prefs.getString("key_create_note", "ca-app-pub-0000000000000000/0000000005")
        set(keyCreateNote) = prefs.edit().putString("key_create_note", keyCreateNote).apply()

    var keyResetStopWatch: String?
        get() = prefs.getString("key_reset_stopwatch", "ca-app-pub-0000000000000000/0000000006")
        set(keyResetStopWatch) = prefs.edit().putString("key_reset_stopwatch", keyResetStopWatch).apply()

    var keyAddWorldWide: String?
        get() = prefs.getString("key_add_world_wide", "ca-app-pub-0000000000000000/0000000007")
        set(keyAddWorldWide) = prefs.edit().putString("key_add_world_wide", keyAddWorldWide).apply()

    var keyNotify: String?
        get() = prefs.getString("key_reset_timer", "ca-app-pub-0000000000000000/0000000008")
        set(keyResetTimer) = prefs.edit().putString("key_reset_timer", keyResetTimer).apply()

    var keyNativeListAlarm: String?
        get() = prefs.getString("key_native_list_alarm", "ca-app-pub-0000000000000000/0000000009")
        set(keyNativeListAlarm) = prefs.edit().putString("key_native_list_alarm", keyNativeListAlarm).apply()

    var keyNativeListNote: String?
        get() = prefs.getString("key_native_list_note", "ca-app-pub-0000000000000000/0000000010")
        set(keyNativeListNote) = prefs.edit().putString("key_native_list_note", keyNativeListNote).apply()

    var keyOpenAppAds: String?
        get() = prefs.getString("key_open_app_ads", "ca-app-pub-0000000000000000/0000000011")
        set(keyOpenAppAds) = prefs.edit().putString("key_open_app_ads", keyOpenAppAds).apply()

    var isAdsOpenApp: Boolean
        get() = prefs.getBoolean("key_is_ads_open_app", false)
        set(isAdsOpenApp) = prefs.edit().putBoolean("key_is_ads_open_app", isAdsOpenApp).apply()

    /**
     * The default is looked up from a string resource on every read, so it follows the current
     * resource configuration.
     */
    var adsType: String?
        get() = prefs.getString("key_ads_type", context.getString(R.string.admob))
        set(adsType) = prefs.edit().putString("key_ads_type", adsType).apply()

    /**
     * Stays true until a caller writes false, because reading never clears it.
     */
    var isFirstTime: Boolean
        get() = prefs.getBoolean("first_time", true)
        set(isFirstTime) = prefs.edit().putBoolean("first_time", isFirstTime).apply()
}
