/*
 * Banner container that picks an ad network when it is constructed, loads one banner, and adds the
 * ad view as its own child only after the load succeeds. Settings come from InAppJsonToEntity. If
 * there are no AdMob settings, a Facebook banner with BgMobileAds' default id is used. Otherwise
 * an active Facebook setting wins, and AdMob is the fallback. Each path reports load, loaded,
 * failure, click and impression events through FirebaseLogEvent.logBanner, so the widget stays
 * empty until a banner arrives.
 */
package com.syvovia.bgappads.admob.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.syvovia.bgappads.BgMobileAds;
import com.syvovia.bgappads.R;
import com.syvovia.bgappads.admob.model.InAppSettingEntity;
import com.syvovia.bgappads.admob.usercase.InAppJsonToEntity;
import com.syvovia.bgappads.admob.utils.AdmobUtils;
import com.syvovia.bgappads.admob.utils.FirebaseLogEvent;
import com.syvovia.bgappads.admob.utils.LogUtils;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdmobBannerWidget extends LinearLayout {
    /**
     * Log tag, taken from the simple class name.
     */
    private final String Tag = AdmobBannerWidget.class.getSimpleName();
    private InAppSettingEntity inAppSettingEntity;
    private InAppSettingEntity fbInAppSettingEntity;
    public AdView adView;

    public AdmobBannerWidget(Context context) {
        super(context);
        initView(null);
    }

    public AdmobBannerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public AdmobBannerWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        // Zero means "no custom height" and selects the standard BANNER size later. A non-zero
        // value only comes from the banner_height XML attribute. The one-argument constructor
        // passes null attrs, so its height always stays 0.
        int banner_height = 0;
        if (attrs != null) {
            @SuppressLint("CustomViewStyleable") TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.AdmobBannerWidget);
            banner_height = array.getInteger(R.styleable.AdmobBannerWidget_banner_height, 0);
            array.recycle();
        }
        // Both settings are read once, at construction. Later changes to the stored settings do
        // not affect a widget that already exists.
        inAppSettingEntity = InAppJsonToEntity.getInstance().getInAppSettingEntity(getContext());
        fbInAppSettingEntity = InAppJsonToEntity.getInstance().getFbInAppSetting(getContext());
        if (inAppSettingEntity == null){

            loadBannerFacebook(BgMobileAds.getInstance().getBannerDefaultId());
        }else{
            // A Facebook setting with isActive equal to 1 overrides AdMob even when AdMob settings
            // exist. Any other value falls through to AdMob.
            if (fbInAppSettingEntity.isActive == 1){

                loadBannerFacebook(fbInAppSettingEntity.getBanner().getKey());
            }else
            loadAdAdmob(inAppSettingEntity.getBanner().getKey(),banner_height);
        }
    }

    private void loadAdAdmob(String bannerKey,int height) {
        // A null key becomes an empty string before it is passed to setAdUnitId.
        if (bannerKey == null) bannerKey = "";
        FirebaseLogEvent.logBanner(getContext(),"load");
        adView = new AdView(getContext());
        // For example, an XML height of 90 gives a full-width by 90 size, while 0 keeps
        // AdSize.BANNER. The size is set before the unit id and before loading.
        if (height != 0) {
            AdSize adSize = new AdSize(AdSize.FULL_WIDTH, height);
            adView.setAdSize(adSize);
        } else {
            adView.setAdSize(AdSize.BANNER);
        }
        adView.setAdUnitId(bannerKey);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                LogUtils.logE(Tag, "onAdLoaded");
                FirebaseLogEvent.logBanner(getContext(),"loaded");

                // The banner is attached only here, after a successful load, so a failed or
                // skipped load leaves the layout empty.
                LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                // addView throws if the view already has a parent. This check stops a repeated
                // onAdLoaded call from adding the same AdView twice.
                if (adView.getParent() == null){
                    addView(adView, layoutParams);
                }
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                FirebaseLogEvent.logBanner(getContext(),"clicked");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                FirebaseLogEvent.logBanner(getContext(),"load_failed");
                LogUtils.logE(Tag, "failed: " + errorCode);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                FirebaseLogEvent.logBanner(getContext(),"impression_success");
            }
        });
        // This is the only caller, and it always passes true, so the flag check inside loadBanner
        // always passes.
        loadBanner(true);
    }

    /**
     * Requests an AdMob ad only when every gate passes. A failed gate means no request is sent and
     * no listener event fires.
     */
    private void loadBanner(Boolean getFirstLoadCompleted) {
        if (getFirstLoadCompleted) {
            // The request needs the AdView and the AdMob settings. It also needs
            // AdmobUtils.isShowAdsAfterTime to accept the banner's time value, and then isShowAds
            // to accept its show rate.
            if (adView != null && inAppSettingEntity != null && AdmobUtils.isShowAdsAfterTime(getContext(), inAppSettingEntity.getBanner().getTime())) {
                if (AdmobUtils.isShowAds(inAppSettingEntity.getBanner().getShowRate())) {
                    adView.loadAd(new AdRequest.Builder().build());
                }
            }
        }
    }

    /**
     * Unlike the AdMob path, this path has no time or show-rate gate. It always uses the fixed
     * 50-height size, ignores the XML height, and the Facebook view is never stored in the adView
     * field.
     */
    private void loadBannerFacebook(String bannerKey) {
        final com.facebook.ads.AdView adViewFb = new com.facebook.ads.AdView(getContext(),
                bannerKey, com.facebook.ads.AdSize.BANNER_HEIGHT_50);

        com.facebook.ads.AdListener listener = new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                FirebaseLogEvent.logBanner(getContext(),"load_failed");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                FirebaseLogEvent.logBanner(getContext(),"loaded");
                LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                // Same guard as the AdMob path, so a repeated load callback cannot add the view a
                // second time.
                if (adViewFb.getParent() == null){
                    addView(adViewFb, layoutParams);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                FirebaseLogEvent.logBanner(getContext(),"clicked");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                FirebaseLogEvent.logBanner(getContext(),"impression_success");
            }
        };

        adViewFb.setAdListener(listener);
        adViewFb.loadAd();
    }
}
