/*
 * Handles a tap on a promotion banner by opening that app's Play Store page and logging the click.
 */
package app.ads;

import app.ads.promo.AdInfo;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.event.EventLogger;
import app.event.SingleEntryMap;

import com.studio.adx.AdxListView;

public class BannerClickListener implements View.OnClickListener
{
    public final AdxListView view;
    public final AdInfo ad;

    public BannerClickListener(AdxListView view, AdInfo adItem)
    {
        this.view = view;
        this.ad = adItem;
    }

    @Override
    public void onClick(View v)
    {
        try {
            // "%3D" is an encoded "=", so for host package com.x the referrer value decodes to
            // "utm_source=com.x".
            String url = "https://play.google.com/store/apps/details?id=" + ad.packageName +
                    "&referrer=" + "utm_source%3D" + view.getContext().getPackageName();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Limits the intent to the Play Store app. If that app is absent, startActivity
            // throws, and the catch below logs the error event.
            intent.setPackage("com.android.vending");
            // This flag is needed when the view's context is not an Activity, or startActivity
            // fails.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
            // This is reached only when startActivity returned without throwing, so only launched
            // clicks are counted.
            EventLogger.logEvent("adx_banner_click", new SingleEntryMap("packageName", ad.packageName));
        } catch (Exception e) {
            e.printStackTrace();
            EventLogger.logEvent("adx_banner_click_error", null);
        }
    }
}
