/*
 * Reads the cached cross-download setting on an IO thread, reorders its app list, and delivers the
 * result to a CrossDownloadCallBack on the main thread. Apps with a non-zero order value come
 * first, in AppInfo's natural ordering. They are followed by the apps with order 0, in random
 * order.
 */
package com.syvovia.bgappads.admob.usercase;

import android.content.Context;

import com.syvovia.bgappads.admob.model.InAppSettingEntity;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CrossDownloadUserCase {
    private Context context;
    private CompositeDisposable compositeDisposable;
    private CrossDownloadCallBack crossDownloadCallBack;

    public CrossDownloadUserCase(Context context, CrossDownloadCallBack callBack) {
        this.context = context;
        this.crossDownloadCallBack = callBack;
        compositeDisposable = new CompositeDisposable();
    }

    public interface CrossDownloadCallBack {
        void getCrossDownLoad(InAppSettingEntity.CrossDownload crossDownload);
    }

    public void getCrossDownload() {
        // The callback runs on failure as well; with the two-argument subscriber a failure arrives
        // as a null result, which CrossDownloadConfig skips through its null check.
        Disposable disposable = getCrossSingle().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {
                    if (crossDownloadCallBack != null) {
                        crossDownloadCallBack.getCrossDownLoad(result);
                    }
                });
        compositeDisposable.add(disposable);
    }

    private Single<InAppSettingEntity.CrossDownload> getCrossSingle() {
        return Single.fromCallable(this::getListApp);
    }

    private InAppSettingEntity.CrossDownload getListApp() {
        // This is the shared object cached by CrossDownloadJsonToEntity, so the reordering below
        // changes the list that every later caller sees.
        InAppSettingEntity.CrossDownload crossDownload = CrossDownloadJsonToEntity.getInstance().getCrossDownload(context);
        List<InAppSettingEntity.AppInfo> appInfoEntities = crossDownload.getAppInfo();
        List<InAppSettingEntity.AppInfo> orderedApps = new ArrayList<>();
        List<InAppSettingEntity.AppInfo> unorderedApps = new ArrayList<>();
        // Apps without an explicit order are shuffled and placed after the ordered ones
        for (InAppSettingEntity.AppInfo appInfoEntity : appInfoEntities) {
            if (appInfoEntity.getOrderBy() == 0) {
                unorderedApps.add(appInfoEntity);
            } else {
                orderedApps.add(appInfoEntity);
            }
        }
        Collections.shuffle(unorderedApps);
        // Sorting relies on AppInfo being Comparable. For example, entries with orders 3, 0, 1, 0
        // end as the two non-zero entries in their natural order, then the two zero entries
        // shuffled.
        Collections.sort(orderedApps);
        orderedApps.addAll(unorderedApps);
        // The list is refilled in place rather than replaced, so it must be mutable; each call
        // shuffles the zero entries again.
        crossDownload.getAppInfo().clear();
        crossDownload.getAppInfo().addAll(orderedApps);
        return crossDownload;
    }
}
