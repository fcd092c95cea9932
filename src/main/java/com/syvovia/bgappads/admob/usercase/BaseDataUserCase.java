/*
 * Seeds default ad settings into shared preferences when they are missing. The constructor starts
 * a one-shot job on a new thread. The job checks the stored in-app setting and the over setting
 * separately and writes a default JSON for each one that is empty. Back on the main thread, it
 * then publishes event 1 with an empty payload on RxBus. Each default is built by parsing a fixed
 * JSON template with Gson, replacing its ad unit keys with ids held by BgMobileAds, and
 * serializing it back.
 */
package com.syvovia.bgappads.admob.usercase;

import android.content.Context;
import android.util.Log;

import com.syvovia.bgappads.BgMobileAds;
import com.syvovia.bgappads.admob.AdmobSharePreferencesUtils;
import com.syvovia.bgappads.admob.model.InAppSettingEntity;
import com.syvovia.bgappads.admob.model.OverSettingEntity;
import com.syvovia.bgappads.admob.utils.RxBus;
import com.google.gson.Gson;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BaseDataUserCase {
    private Context context;
    /**
     * Holds the subscription of the seeding job started by the constructor.
     */
    private CompositeDisposable compositeDisposable;

    public BaseDataUserCase(Context context) {
        this.context = context;
        compositeDisposable = new CompositeDisposable();
        // The seeding runs asynchronously, so the constructor returns before any default is
        // written, and a preference read made right after construction can still see empty values.
        initDefaultJson();
    }

    private void initDefaultJson() {
        // subscribeOn puts initDefaultData on a fresh thread and observeOn moves the completion
        // hook to the main thread. doOnComplete runs only when the action finishes without
        // throwing.
        Disposable disposable = Completable.fromAction(this::initDefaultData).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).doOnComplete(() -> {
                    Log.e("FOLOW", "doOnComplete");
                    RxBus.publish(1, "");
                }).subscribe();
        compositeDisposable.add(disposable);
    }

    private void initDefaultData() {
        Log.e("FOLOW", "initDefaultData");
        // The two settings are checked independently, so a stored value for one is kept while the
        // other is seeded.
        if (AdmobSharePreferencesUtils.getInAppSetting(context).isEmpty()) {
            initDefaultInAppSetting();
        }
        if (AdmobSharePreferencesUtils.getJsonSetting(context).isEmpty()) {
            initDefaultOverSetting();
        }
    }

    private void initDefaultOverSetting() {
        Gson gson = new Gson();
        // Parsing the template fills the timing values (start after 12, change after 36, before
        // and after ranges of min 2 and max 5) without setting each field by hand.
        OverSettingEntity overSettingEntity = gson.fromJson("{" +
                "  \"service_start_after\": 12," +
                "  \"change_time_open_after\": 36," +
                "  \"before\": {" +
                "    \"min\": 2," +
                "    \"max\": 5" +
                "  },\n" +
                "  \"after\": {" +
                "    \"min\": 2," +
                "    \"max\": 5" +
                "  },\n" +
                "  \"over_id\": [" +
                "    {" +
                "      \"key\": \"ca-app-pub-3940256099942544/\"" +
                "    }," +
                "    {" +
                "      \"key\": \"ca-app-pub-3940256099942544/\"" +
                "    }" +
                "  ]" +
                "}", OverSettingEntity.class);

        OverSettingEntity.Key key = new OverSettingEntity.Key();
        key.setKey(BgMobileAds.getInstance().getOverDefaultId());
        // The template's two keys are discarded, leaving a list of exactly one key, the over
        // default id from BgMobileAds.
        overSettingEntity.getListKey().clear();
        overSettingEntity.getListKey().add(key);

        AdmobSharePreferencesUtils.setJsonSetting(context, gson.toJson(overSettingEntity));
    }

    private void initDefaultInAppSetting() {
        Gson gson = new Gson();
        // The AdMob template has active set to 1 and gives each slot time 0, show rate 100 and an
        // empty key; the keys are filled from BgMobileAds just below.
        InAppSettingEntity inAppSettingEntity = gson.fromJson("{" +
                "\"active\":1," +
                "\"go_home\":{" +
                "\"time\":0," +
                "\"show_rate\":100," +
                "\"key\":\"\"" +
                "}," +
                "\"banner\":{" +
                "\"time\":0," +
                "\"show_rate\":100," +
                "\"key\":\"\"" +
                "}," +
                "\"exit\":{" +
                "\"time\":0," +
                "\"show_rate\":100," +
                "\"key\":\"\"" +
                "}" +
                "}", InAppSettingEntity.class);

        inAppSettingEntity.banner.setKey(BgMobileAds.getInstance().getBannerDefaultId());
        inAppSettingEntity.interstitialExits.setKey(BgMobileAds.getInstance().getExitsDefaultId());
        inAppSettingEntity.interstitialGoHome.setKey(BgMobileAds.getInstance().getHomeDefaultId());

        // This second entity differs only in having active set to 0, so the Facebook setting
        // starts inactive and InterstitialExits chooses AdMob until a stored setting turns it on.
        InAppSettingEntity fbInAppSettingEntity = gson.fromJson("{" +
                "\"active\":0," +
                "\"go_home\":{" +
                "\"time\":0," +
                "\"show_rate\":100," +
                "\"key\":\"\"" +
                "}," +
                "\"banner\":{" +
                "\"time\":0," +
                "\"show_rate\":100," +
                "\"key\":\"\"" +
                "}," +
                "\"exit\":{" +
                "\"time\":0," +
                "\"show_rate\":100," +
                "\"key\":\"\"" +
                "}" +
                "}", InAppSettingEntity.class);

        // The Facebook entity receives the same default ids as the AdMob entity.
        fbInAppSettingEntity.banner.setKey(BgMobileAds.getInstance().getBannerDefaultId());
        fbInAppSettingEntity.interstitialExits.setKey(BgMobileAds.getInstance().getExitsDefaultId());
        fbInAppSettingEntity.interstitialGoHome.setKey(BgMobileAds.getInstance().getHomeDefaultId());

        // Both entries are written together, guarded only by the AdMob entry being empty, so a
        // stored Facebook entry is overwritten whenever the AdMob one is missing.
        AdmobSharePreferencesUtils.setInAppSetting(context, gson.toJson(inAppSettingEntity));
        AdmobSharePreferencesUtils.setFbInAppSetting(context, gson.toJson(fbInAppSettingEntity));
    }
}
