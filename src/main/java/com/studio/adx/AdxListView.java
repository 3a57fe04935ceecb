package com.studio.adx;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.AdList;
import app.ads.promo.AdInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Vertical list of promo banners. adInfoList starts with the bundled promo entries; the host adds
 * one banner view per entry and keeps the last banner's views in the public fields.
 */
public class AdxListView extends LinearLayout {
    public final List<AdInfo> adInfoList = new CopyOnWriteArrayList<>(AdList.ads);
    public ImageView iconView;
    public TextView titleView;
    public TextView descView;
    public Button actionButton;

    public AdxListView(Context context) {
        this(context, null);
    }

    public AdxListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
