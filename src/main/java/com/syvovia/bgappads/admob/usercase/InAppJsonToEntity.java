/*
 * Caches the AdMob and Facebook in-app settings, parsed from shared preferences, in a process-wide
 * singleton. Either getter calls convertInappJson while its own field is null, and that call
 * parses and replaces both entities at once. After the first successful parse, later getters
 * return the same objects until convertInappJson is called again.
 */
package com.syvovia.bgappads.admob.usercase;

import android.content.Context;

import com.syvovia.bgappads.admob.AdmobSharePreferencesUtils;
import com.syvovia.bgappads.admob.model.InAppSettingEntity;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppJsonToEntity {
    private static InAppJsonToEntity Instance;
    private InAppSettingEntity inAppSettingEntity;
    private InAppSettingEntity fbInAppSetting;

    public static InAppJsonToEntity getInstance() {
        if (Instance == null) {
            Instance = new InAppJsonToEntity();
        }
        return Instance;
    }

    /**
     * Reparses both entries together; calling it after new values are stored refreshes the cache.
     */
    public void convertInappJson(Context context) {
        Gson gson = new Gson();
        inAppSettingEntity = gson.fromJson(AdmobSharePreferencesUtils.getInAppSetting(context), InAppSettingEntity.class);
        fbInAppSetting = gson.fromJson(AdmobSharePreferencesUtils.getFbInAppSetting(context), InAppSettingEntity.class);
    }

    public void getCrossDownload(Context context) {
        try {
            JSONObject jsonObject = new JSONObject(AdmobSharePreferencesUtils.getInAppSetting(context));
            JSONObject object = new JSONObject(jsonObject.getString("cross_download"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public InAppSettingEntity getInAppSettingEntity(Context context) {
        if (inAppSettingEntity == null) {
            convertInappJson(context);
        }
        return inAppSettingEntity;
    }

    public InAppSettingEntity getFbInAppSetting(Context context) {
        if (fbInAppSetting == null) {
            convertInappJson(context);
        }
        return fbInAppSetting;
    }
}
