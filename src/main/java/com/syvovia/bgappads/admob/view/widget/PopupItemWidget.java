/*
 * Clickable tile for a promoted app. It inflates item_cross_download, and applyData shows the app
 * icon with Glide. A click logs an open_app event with the app's package name and opens the store
 * page for that package.
 */
package com.syvovia.bgappads.admob.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syvovia.bgappads.R;
import com.syvovia.bgappads.admob.model.InAppSettingEntity;
import com.syvovia.bgappads.admob.utils.AdmobUtils;
import com.syvovia.bgappads.admob.utils.FirebaseLogEvent;
import com.bumptech.glide.Glide;

public class PopupItemWidget extends FrameLayout {
    private ImageView ivIcon;
    private InAppSettingEntity.AppInfo appInfo;

    public PopupItemWidget(Context context) {
        super(context);
        initView();
    }

    public PopupItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PopupItemWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_cross_download, this);
        ivIcon = findViewById(R.id.iv_icon);

        // The listener reads appInfo when the click happens, not when it is set up. So applyData
        // must run before the tile is clickable, and a later applyData call redirects clicks to
        // the new app.
        setOnClickListener(view -> {
            FirebaseLogEvent.logCrossDownload(getContext(),"open_app",appInfo.getPackageName());
            AdmobUtils.openStore(getContext(), appInfo.getPackageName());
        });
    }

    public void applyData(InAppSettingEntity.AppInfo appInfo, int position) {
        // ic_blank serves as both placeholder and error image, so the icon shows blank while
        // loading or if the image fails.
        Glide.with(getContext())
                .load(appInfo.getImage())
                .placeholder(R.drawable.ic_blank)
                .error(R.drawable.ic_blank)
                .into(ivIcon);
        // The app is stored after the image load starts. Calling applyData again both reloads the
        // icon and changes the click target.
        this.appInfo = appInfo;
    }
}
