/*
 * Reads and writes six JSON strings, each under its own key in one private preferences file. Every
 * getter and setter goes through getString or setString, so all of them share the same file and
 * the same default. Setters use apply, which updates the in-memory values at once and writes to
 * disk in the background, so a getter called right after a setter already sees the new string.
 */
package com.syvovia.bgappads.admob;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored JSON settings. Getters give "" when nothing is stored.
 */
public class AdmobSharePreferencesUtils {
    private static final String PREFS_NAME = "bg_admob_setting";
    private static final String KEY_IN_APP = "in_app_setting";
    private static final String KEY_FB_IN_APP = "fb_in_app_setting";
    /**
     * The JSON setting is kept under the key over_setting.
     */
    private static final String KEY_JSON = "over_setting";
    private static final String KEY_CUSTOM_VIEW = "custom_view_setting";
    private static final String KEY_UPDATE = "update_setting";
    private static final String KEY_CROSS_DOWNLOAD = "cross_download_setting";

    private static SharedPreferences getPrefs(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static String getString(Context context, String key) {
        // The default covers only a missing key; a stored value, even an empty one, comes back
        // exactly as it was stored.
        return getPrefs(context).getString(key, "");
    }

    private static void setString(Context context, String key, String value) {
        // Each call opens its own editor, so settings are written one key at a time.
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static String getInAppSetting(Context context) {
        return getString(context, KEY_IN_APP);
    }

    public static void setInAppSetting(Context context, String json) {
        setString(context, KEY_IN_APP, json);
    }

    public static String getFbInAppSetting(Context context) {
        return getString(context, KEY_FB_IN_APP);
    }

    public static void setFbInAppSetting(Context context, String json) {
        setString(context, KEY_FB_IN_APP, json);
    }

    public static String getJsonSetting(Context context) {
        return getString(context, KEY_JSON);
    }

    public static void setJsonSetting(Context context, String json) {
        setString(context, KEY_JSON, json);
    }

    public static String getCustomViewSetting(Context context) {
        return getString(context, KEY_CUSTOM_VIEW);
    }

    public static void setCustomViewSetting(Context context, String json) {
        setString(context, KEY_CUSTOM_VIEW, json);
    }

    public static String getUpdateView(Context context) {
        return getString(context, KEY_UPDATE);
    }

    public static void setUpdateView(Context context, String json) {
        setString(context, KEY_UPDATE, json);
    }

    public static String getCrossDownload(Context context) {
        return getString(context, KEY_CROSS_DOWNLOAD);
    }

    public static void setCrossDownload(Context context, String json) {
        setString(context, KEY_CROSS_DOWNLOAD, json);
    }
}
