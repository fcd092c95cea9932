/*
 * Loads an exit interstitial from either AdMob or Facebook Audience Network, chosen by the cached
 * in-app settings, and hands the loaded ad or a failure to an AdsExitCallBack. initInterstitial
 * creates an instance whose constructor runs the whole decision. The exit slot's time gate and
 * show-rate gate must pass first; then an active Facebook setting selects Facebook, and otherwise
 * AdMob is used. loadAdsCompleted receives the ad object or null, plus a flag that is true for
 * AdMob. No reference to the instance is kept, so it stays reachable only through the ad listeners
 * it registers.
 */
package com.syvovia.bgappads.admob.usercase;

import android.content.Context;

import com.syvovia.bgappads.admob.model.InAppSettingEntity;
import com.syvovia.bgappads.admob.utils.AdmobUtils;
import com.syvovia.bgappads.admob.utils.FirebaseLogEvent;
import com.syvovia.bgappads.admob.view.AdsExitCallBack;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialExits {

    private Context context;
    private AdsExitCallBack adsExitCallBack;
    private InterstitialAd interstitialAd;
    private InAppSettingEntity inAppSettingEntity;
    private InAppSettingEntity fbInAppSettingEntity;

    public static void initInterstitial(Context context, AdsExitCallBack adsExitCallBack) {
        new InterstitialExits(context, adsExitCallBack);
    }

    private InterstitialExits(Context context, AdsExitCallBack adsExitCallBack) {
        this.context = context;
        this.adsExitCallBack = adsExitCallBack;
        // Both settings come from the shared InAppJsonToEntity cache, which is parsed on first
        // use.
        inAppSettingEntity = InAppJsonToEntity.getInstance().getInAppSettingEntity(context);
        fbInAppSettingEntity = InAppJsonToEntity.getInstance().getFbInAppSetting(context);
        // Both gates read only the AdMob setting's exit slot, even when Facebook is then chosen.
        if (AdmobUtils.isShowAdsAfterTime(context, inAppSettingEntity.getInterstitialExits().getTime())) {
            if (AdmobUtils.isShowAds(inAppSettingEntity.getInterstitialExits().getShowRate()))
                if (fbInAppSettingEntity.isActive == 1) {
                    facebookInterstitialAd();
                } else {
                    initInterstitial();
                }
            else {
                // When a gate fails, the callback still fires with a null ad and the AdMob flag,
                // so the caller can continue without an ad.
                adsCallback(null, true);
            }
        } else {
            adsCallback(null, true);
        }
    }

    private void initInterstitial() {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(inAppSettingEntity.getInterstitialExits().getKey());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Load success and load failure both report the same InterstitialAd object, so the
                // receiver cannot tell them apart from the arguments alone.
                adsCallback(interstitialAd, true);
                FirebaseLogEvent.logExit(context, "loaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                adsCallback(interstitialAd, true);
                FirebaseLogEvent.logExit(context, "load_failed");
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                FirebaseLogEvent.logExit(context, "clicked");

            }

            @Override
            public void onAdClosed() {
                // Only the AdMob path forwards close events; the Facebook dismissed handler is
                // empty, so onAdsClose is not called for Facebook ads.
                super.onAdClosed();
                if (adsExitCallBack != null) {
                    adsExitCallBack.onAdsClose();
                }
            }
        });
        // The event is logged before loadAd, so "load" is counted even when the request fails at
        // once.
        FirebaseLogEvent.logExit(context, "load");
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    private void facebookInterstitialAd() {
        // This local Facebook ad object shadows the AdMob field; the listener keeps it reachable
        // and passes it to the callback on load.
        com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(context, fbInAppSettingEntity.getInterstitialExits().getKey());
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Facebook failures pass null with the Facebook flag, while AdMob failures pass
                // the ad object.
                adsCallback(null, false);
                FirebaseLogEvent.logExit(context, "load_failed");

            }

            @Override
            public void onAdLoaded(Ad ad) {
                adsCallback(interstitialAd, false);
                FirebaseLogEvent.logExit(context, "loaded");
            }

            @Override
            public void onAdClicked(Ad ad) {
                FirebaseLogEvent.logExit(context, "clicked");

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitialAd.loadAd();
    }

    /**
     * isAdmob tells the receiver which SDK's ad type data holds.
     */
    private void adsCallback(Object data, Boolean isAdmob) {
        if (adsExitCallBack != null) {
            adsExitCallBack.loadAdsCompleted(data, isAdmob);
        }
    }
}
