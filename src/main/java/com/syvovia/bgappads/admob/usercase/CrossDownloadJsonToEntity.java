/*
 * Lazily parses the stored cross-download JSON into one shared CrossDownload object, cached in a
 * process-wide singleton. getCrossDownload parses only while the cache is null, and
 * convertCrossJson forces a reparse from preferences.
 */
package com.syvovia.bgappads.admob.usercase;

import android.content.Context;

import com.syvovia.bgappads.admob.AdmobSharePreferencesUtils;
import com.syvovia.bgappads.admob.model.InAppSettingEntity;
import com.google.gson.Gson;

public class CrossDownloadJsonToEntity {
    private static CrossDownloadJsonToEntity Instance;
    private InAppSettingEntity.CrossDownload crossDownload;

    public static CrossDownloadJsonToEntity getInstance() {
        if (Instance == null) {
            Instance = new CrossDownloadJsonToEntity();
        }
        return Instance;
    }

    public void convertCrossJson(Context context) {
        Gson gson = new Gson();
        crossDownload = gson.fromJson(AdmobSharePreferencesUtils.getCrossDownload(context), InAppSettingEntity.CrossDownload.class);
    }

    /**
     * Every caller receives the same cached object, so changes one caller makes to its app list
     * are seen by all later callers.
     */
    public InAppSettingEntity.CrossDownload getCrossDownload(Context context) {
        if (crossDownload == null) {
            convertCrossJson(context);
        }
        return crossDownload;
    }
}
