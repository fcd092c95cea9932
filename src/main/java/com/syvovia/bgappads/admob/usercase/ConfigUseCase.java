/*
 * Fetches ad and app configuration from Firebase Remote Config, stores each non-empty value in
 * shared preferences, and exposes parsed views of the stored update and custom-view settings.
 * updateData starts the fetch. When the fetch-and-activate task finishes, ConfigCallBack receives
 * the raw in-app strings on success, and ConfigData's loadDataComplete runs in either case.
 * checkUpdate then either checks in the background whether the package named by the update setting
 * is installed, reporting the answer through checkPackageComplete, or opens the custom web view.
 * The getters reparse preferences on every call instead of caching.
 */
package com.syvovia.bgappads.admob.usercase;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.syvovia.bgappads.admob.AdmobSharePreferencesUtils;
import com.syvovia.bgappads.admob.activity.CustomViewActivity;
import com.syvovia.bgappads.admob.model.CustomViewEntity;
import com.syvovia.bgappads.admob.model.OverSettingEntity;
import com.syvovia.bgappads.admob.model.UpdateEntity;
import com.syvovia.bgappads.admob.utils.FirebaseLogEvent;
import com.syvovia.bgappads.admob.utils.LogUtils;
import com.syvovia.bgappads.admob.view.ConfigCallBack;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ConfigUseCase {
    private Context context;
    private ConfigData overData;
    private ConfigCallBack configCallBack;
    /**
     * Collects the Rx subscriptions from updateData and the package checks.
     */
    private CompositeDisposable compositeDisposable;
    private CustomViewEntity customViewEntity;
    /**
     * Both entity fields are overwritten on each getter call, so they hold only the last parsed
     * value.
     */
    private UpdateEntity updateEntity;

    public ConfigUseCase(ConfigData overData, Context context, ConfigCallBack configCallBack) {
        this.overData = overData;
        this.context = context;
        this.configCallBack = configCallBack;
        compositeDisposable = new CompositeDisposable();
    }

    public void updateData() {
        // The action only registers the Firebase request and the result arrives later in the task
        // listener, so completion of this Completable says nothing about the fetch; subscribeOn
        // runs updateKey itself on an IO thread.
        Disposable disposable = Completable.fromAction(this::updateKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(() -> {
                });
        compositeDisposable.add(disposable);
    }

    private void updateKey() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // With a minimum fetch interval of 3600 seconds, calls made within an hour of the last
        // fetch are served from the cached config instead of the network.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        // Each getString below returns an empty string for a key absent from the active config,
        // and the isEmpty checks then keep the previously stored value.
        remoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                String json = remoteConfig.getString("over_setting");
                String inAppSetting = remoteConfig.getString("admob_inapp_setting");
                String fbInAppSetting = remoteConfig.getString("facebook_inapp_setting");
                String crossDownloadSetting = remoteConfig.getString("cross_download_setting");
                String customView = remoteConfig.getString("custom_view_setting");
                String ad_update = remoteConfig.getString("update_setting");
                //Setting Inapp
                if (!inAppSetting.isEmpty()) {
                    AdmobSharePreferencesUtils.setInAppSetting(context, inAppSetting);
                }
                //Facebook ads setting
                if (!fbInAppSetting.isEmpty()) {
                    AdmobSharePreferencesUtils.setFbInAppSetting(context, fbInAppSetting);
                }
                //Over Setting
                if (!json.isEmpty()) {
                    AdmobSharePreferencesUtils.setJsonSetting(context, json);
                    LogUtils.logE("ADMOB", json);
                }

                if (!customView.isEmpty()) {
                    AdmobSharePreferencesUtils.setCustomViewSetting(context, customView);
                }

                if (!ad_update.isEmpty()) {
                    AdmobSharePreferencesUtils.setUpdateView(context, ad_update);
                }

                if (!crossDownloadSetting.isEmpty()) {
                    AdmobSharePreferencesUtils.setCrossDownload(context, crossDownloadSetting);
                }
                // The callback receives the raw strings, which may be empty when the keys are
                // absent.
                if (configCallBack != null) {
                    configCallBack.configResponse(inAppSetting, fbInAppSetting);
                }
            }
            // This call sits outside the success check, so loadDataComplete fires even when the
            // fetch fails and the caller can continue with stored or default values.
            completeAction();
        });
    }

    private void completeAction() {
        if (overData != null) {
            overData.loadDataComplete(context);
        }
    }

    public OverSettingEntity convertOverJsonToObject() {
        Gson gson = new Gson();
        String data = AdmobSharePreferencesUtils.getJsonSetting(context);
        // An empty over setting starts default seeding, but that seeding runs asynchronously, so
        // the parse below still uses the value read before it.
        if (data.isEmpty()) {
            new BaseDataUserCase(context);
        }
        return gson.fromJson(data, OverSettingEntity.class);
    }

    private void convertUpdateToObject(String json) {
        Gson gson = new Gson();
        updateEntity = gson.fromJson(json, UpdateEntity.class);
    }

    private void convertCustomViewToObject(String json) {
        Gson gson = new Gson();
        customViewEntity = gson.fromJson(json, CustomViewEntity.class);
    }

    /**
     * The update check takes precedence. When the stored update setting has its state flag on,
     * only the installed-package check runs; the custom view opens only when there is no update
     * entity or its state is off.
     */
    public void checkUpdate(Context context) {
        if (getUpdateEntity() != null) {
            try {
                LogUtils.logE("ConfigUseCase", "checkUpdate ");
                if (getUpdateEntity().isState()) {
                    Disposable disposable = checkPackageSingle(context, getUpdateEntity().getPackageName())
                            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                            .subscribe((result, throwable) -> {
                                if (overData != null) {
                                    overData.checkPackageComplete(context, result);
                                }
                            });
                    compositeDisposable.add(disposable);
                } else {
                    startCustomView();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            startCustomView();
        }
    }

    private void startCustomView() {
        if (getCustomViewEntity() != null) {
            // The site opens only when the state flag is on and the link is neither null nor
            // empty, and a Firebase event is logged before the activity starts.
            if (getCustomViewEntity().isState() && getCustomViewEntity().getLinkSite() != null && !getCustomViewEntity().getLinkSite().isEmpty()) {
                FirebaseLogEvent.logCustomView(context);
                CustomViewActivity.startCustomViewActivity(context, getCustomViewEntity().getLinkSite());
            }
        }
    }

    /**
     * Runs the package check without looking at the state flag or at whether an update setting
     * exists.
     */
    public void checkUpdateForDebugMode() {
        Disposable disposable = checkPackageSingle(context, getUpdateEntity().getPackageName())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe((result, throwable) -> {
                    if (overData != null) {
                        overData.checkPackageComplete(context, result);
                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Opens the stored link directly, skipping the state and link checks that startCustomView
     * makes.
     */
    public void startCustomViewForDebug() {
        CustomViewActivity.startCustomViewActivity(context, getCustomViewEntity().getLinkSite());
    }

    /**
     * Implemented by the caller to learn when the config fetch has finished and whether the update
     * package is installed.
     */
    public interface ConfigData {
        void loadDataComplete(Context context);

        void checkPackageComplete(Context context, Boolean installed);
    }

    private boolean checkPackage(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        // Scans every installed application for an exact package-name match and returns false when
        // none matches.
        List<ApplicationInfo> packages =
                pm.getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo packageInfo : packages) {
            if (packageName.equals(packageInfo.packageName)) {
                return true;
            }
        }
        return false;
    }

    private Single<Boolean> checkPackageSingle(Context context, String packageName) {
        // Wrapped in a Single so the scan can run off the main thread through subscribeOn.
        return Single.fromCallable(() -> checkPackage(context, packageName));
    }

    public UpdateEntity getUpdateEntity() {
        // Because it reparses on every call, a value that updateKey writes is picked up at once,
        // at the cost of a Gson parse each time.
        convertUpdateToObject(AdmobSharePreferencesUtils.getUpdateView(context));
        return updateEntity;
    }

    public CustomViewEntity getCustomViewEntity() {
        convertCustomViewToObject(AdmobSharePreferencesUtils.getCustomViewSetting(context));
        return customViewEntity;
    }

    /**
     * True when either stored setting has its state flag on.
     */
    public boolean isShowCustomView() {
        return getUpdateEntity().isState() || getCustomViewEntity().isState();
    }
}
