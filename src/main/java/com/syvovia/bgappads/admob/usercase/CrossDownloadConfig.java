/*
 * Loads the cross-download app list in the background and decides what to do with it once the list
 * arrives on the main thread. In debug mode the list is shown at once in a
 * CrossDownloadDialogFragment. Otherwise the time gate, the show-rate gate and a non-empty list
 * must all pass before the CrossDownloadInappCallback is told the data is ready, and showDialog
 * can then present it. The instance keeps the last received list for that later call.
 */
package com.syvovia.bgappads.admob.usercase;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.syvovia.bgappads.admob.fragment.CrossDownloadDialogFragment;
import com.syvovia.bgappads.admob.model.InAppSettingEntity;
import com.syvovia.bgappads.admob.utils.AdmobUtils;
import com.syvovia.bgappads.admob.view.CrossDownloadInappCallback;

import java.util.ArrayList;

public class CrossDownloadConfig implements CrossDownloadUserCase.CrossDownloadCallBack {
    private Context context;
    private CrossDownloadInappCallback callback;
    private boolean debugMode = false;
    private ArrayList<InAppSettingEntity.AppInfo> appInfos;

    public CrossDownloadConfig(Context context, CrossDownloadInappCallback callback, Boolean isDebug) {
        appInfos = new ArrayList<>();
        this.context = context;
        this.debugMode = isDebug;
        CrossDownloadUserCase userCase = new CrossDownloadUserCase(context, this);
        userCase.getCrossDownload();
        // callback is set after the load starts, but the result is posted to the main thread, so
        // it is already assigned when construction itself happens on the main thread.
        this.callback = callback;
    }

    /**
     * Without a callback, the non-debug path stores the list but notifies no one.
     */
    public CrossDownloadConfig(Context context, Boolean isDebug) {
        appInfos = new ArrayList<>();
        this.context = context;
        this.debugMode = isDebug;
        CrossDownloadUserCase userCase = new CrossDownloadUserCase(context, this);
        userCase.getCrossDownload();
    }

    @Override
    public void getCrossDownLoad(InAppSettingEntity.CrossDownload cross) {
        if (cross != null) {
            appInfos.clear();
            // The list is copied before the gates, so showDialog can use it even when the gates
            // suppress the notification.
            appInfos.addAll(cross.getAppInfo());

            if (debugMode) {
                showDialog(context);
            } else {
                if (AdmobUtils.isShowAdsAfterTime(context, cross.getTime())) {
                    if (AdmobUtils.isShowAds(cross.getShowRate())) {
                        if (cross.getAppInfo() != null) {
                            if (cross.getAppInfo().size() > 0) {
                                if (callback != null) {
                                    callback.loadDataComplete();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    //region DialogShow

    public void showDialog(Context context) {
        if (appInfos != null) {
            if (appInfos.size() > 0) {
                try {
                    // The context must be an AppCompatActivity; any other context throws
                    // ClassCastException, which is caught and logged, and no dialog appears.
                    FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
                    CrossDownloadDialogFragment dialogFragment = CrossDownloadDialogFragment.getInstance(appInfos);
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.add(dialogFragment, "");
                    // commitAllowingStateLoss lets the dialog be added even after the activity has
                    // saved its state.
                    ft.commitAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //endregion
}
