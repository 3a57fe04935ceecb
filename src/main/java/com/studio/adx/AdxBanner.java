/*
 * Builds at most one banner per call from the inherited promo list. It skips the running app's own
 * package and inflates the banner layout for the first other entry. It then fills title,
 * description and icon, and stores the views in the inherited public fields.
 */
package com.studio.adx;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;

import app.ads.BannerClickListener;
import app.ads.promo.AdInfo;
import app.common.CommonUtil;

/**
 * A single promo banner: showBanner() shows the first promo entry that is not this app, with the ad mark,
 * and its install button opens that entry's store page.
 */
public class AdxBanner extends AdxListView {

    public AdxBanner(Context context) {
        super(context);
    }

    /**
     * An empty list, or one holding only this app, adds nothing; every other call appends another
     * banner view.
     */
    public void showBanner() {
        for (AdInfo adInfo : adInfoList) {
            if (adInfo.packageName.equals(getContext().getPackageName())) {
                continue;
            }
            View itemView = CommonUtil.inflate(R.layout.adx_banner);
            addView(itemView);
            iconView = itemView.findViewById(R.id.image_view_icon_view);
            titleView = itemView.findViewById(R.id.native_ad_title);
            descView = itemView.findViewById(R.id.native_ad_social_context);
            actionButton = itemView.findViewById(R.id.native_ad_call_to_action);
            itemView.findViewById(R.id.iv_ad_files).setVisibility(View.VISIBLE);
            titleView.setText(adInfo.title);
            descView.setText(adInfo.dec);
            // A null result leaves the layout's default icon in place.
            byte[] icon = CommonUtil.loadBytes(adInfo.icon);
            if (icon != null) {
                iconView.setImageBitmap(BitmapFactory.decodeByteArray(icon, 0, icon.length));
            }
            actionButton.setOnClickListener(new BannerClickListener(this, adInfo));
            // Stops after the first shown entry.
            return;
        }
    }
}
