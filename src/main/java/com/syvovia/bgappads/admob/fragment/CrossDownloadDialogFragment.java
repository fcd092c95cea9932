/*
 * getInstance packs the app list into the fragment's arguments. onCreateView reads the list back
 * and adds one PopupItemWidget per app to the rv_cross layout, in list order. Keeping the list in
 * arguments rather than in a field lets the platform rebuild the dialog with the same apps when it
 * recreates the fragment.
 */
package com.syvovia.bgappads.admob.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.syvovia.bgappads.R;
import com.syvovia.bgappads.admob.model.InAppSettingEntity;
import com.syvovia.bgappads.admob.view.widget.PopupItemWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog listing the cross-promoted apps in a row; a tap on one opens its store page.
 */
public class CrossDownloadDialogFragment extends DialogFragment {
    private static final String KEY_APP_INFOS = "app_infos";

    public static CrossDownloadDialogFragment getInstance(ArrayList<InAppSettingEntity.AppInfo> appInfos) {
        CrossDownloadDialogFragment fragment = new CrossDownloadDialogFragment();
        Bundle bundle = new Bundle();
        // A new ArrayList is put in, so the bundle holds its own Serializable list apart from the
        // caller's. AppInfo is Serializable so it can travel in this bundle.
        bundle.putSerializable(KEY_APP_INFOS, new ArrayList<>(appInfos));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_cross_download, container, false);
        LinearLayout rvCross = view.findViewById(R.id.rv_cross);
        @SuppressWarnings("unchecked")
        List<InAppSettingEntity.AppInfo> appInfos = (List<InAppSettingEntity.AppInfo>) requireArguments().getSerializable(KEY_APP_INFOS);
        for (int i = 0; i < appInfos.size(); i++) {
            PopupItemWidget item = new PopupItemWidget(getContext());
            // Each widget gets its entry and its index i in the list.
            item.applyData(appInfos.get(i), i);
            rvCross.addView(item);
        }
        return view;
    }
}
