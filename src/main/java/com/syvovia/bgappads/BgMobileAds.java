/*
 * One shared instance, made on first use by getInstance, fronts the ad package. getConfig fetches
 * settings through ConfigUseCase and passes the stored in-app and Fb in-app JSON strings to a
 * ConfigCallBack. showCrossDialog builds a CrossDownloadConfig that calls back when its list is
 * ready. checkUpdate hands this object to ConfigUseCase as its ConfigData listener. The default id
 * getters return fixed strings for when no id is stored.
 */
package com.syvovia.bgappads;

import android.content.Context;

import com.syvovia.bgappads.admob.AdmobSharePreferencesUtils;
import com.syvovia.bgappads.admob.usercase.ConfigUseCase;
import com.syvovia.bgappads.admob.usercase.CrossDownloadConfig;
import com.syvovia.bgappads.admob.utils.AdmobUtils;
import com.syvovia.bgappads.admob.view.ConfigCallBack;
import com.syvovia.bgappads.admob.view.CrossDownloadInappCallback;

/**
 * Entry point of the package: remote config, the cross-download dialog, the update check and the
 * default ad ids used when nothing is stored.
 */
public class BgMobileAds implements ConfigUseCase.ConfigData {
    /**
     * Seconds the app may wait for the go-home ad; callers set it before asking for the config.
     */
    public static int GO_HOME_TIMEOUT = 10;
    /**
     * Created lazily by getInstance and kept for the rest of the process.
     */
    private static BgMobileAds Instance;
    /**
     * Kept in a field because the ready callback refers to it to show the dialog.
     */
    private CrossDownloadConfig crossDownloadConfig;

    public static BgMobileAds getInstance() {
        if (Instance == null) {
            Instance = new BgMobileAds();
        }
        return Instance;
    }

    /**
     * Fetches remote config, then answers with the stored settings, which hold the fetched ones
     * when the fetch brought any. A failed fetch answers with what was stored before.
     */
    public void getConfig(Context context, ConfigCallBack configCallBack) {
        // A new listener for each call. Only loadDataComplete answers, with the two JSON strings
        // read back from preferences; the package-check answer is ignored here.
        new ConfigUseCase(new ConfigUseCase.ConfigData() {
            @Override
            public void loadDataComplete(Context context) {
                if (configCallBack != null) {
                    configCallBack.configResponse(AdmobSharePreferencesUtils.getInAppSetting(context),
                            AdmobSharePreferencesUtils.getFbInAppSetting(context));
                }
            }

            @Override
            public void checkPackageComplete(Context context, Boolean installed) {
            }
        }, context, null).updateData();
    }

    /**
     * Shows the cross-download list when its gates pass (at once in debug mode), then tells the
     * callback.
     */
    public void showCrossDialog(Context context, CrossDownloadInappCallback callback, boolean isDebug) {
        // isDebug is passed on to CrossDownloadConfig; the callback runs only after showDialog has
        // been called.
        crossDownloadConfig = new CrossDownloadConfig(context, () -> {
            crossDownloadConfig.showDialog(context);
            if (callback != null) {
                callback.loadDataComplete();
            }
        }, isDebug);
    }

    public void checkUpdate(Context context) {
        // This object is passed to the use case as its ConfigData listener.
        new ConfigUseCase(this, context, null).checkUpdate(context);
    }

    @Override
    public void loadDataComplete(Context context) {
    }

    /**
     * The update setting names the app to move to; while it is not installed, its store page opens.
     */
    @Override
    public void checkPackageComplete(Context context, Boolean installed) {
        // Boolean.FALSE.equals also covers null, so a null or a true answer opens nothing.
        if (Boolean.FALSE.equals(installed)) {
            // A second ConfigUseCase is made only to read the stored update setting for its
            // package name.
            AdmobUtils.openStore(context, new ConfigUseCase(this, context, null).getUpdateEntity().getPackageName());
        }
    }

    /**
     * The over, exit and home getters all return the same id; only the banner's differs.
     */
    public String getOverDefaultId() {
        return "ca-app-pub-3940256099942544/1033173712";
    }

    public String getBannerDefaultId() {
        return "ca-app-pub-3940256099942544/6300978111";
    }

    public String getExitsDefaultId() {
        return "ca-app-pub-3940256099942544/1033173712";
    }

    public String getHomeDefaultId() {
        return "ca-app-pub-3940256099942544/1033173712";
    }
}
