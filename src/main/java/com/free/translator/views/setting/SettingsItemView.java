/*
 * Inflates the row layout into itself and fills the title and optional icon from the
 * SettingsItemView styleable attributes. It keeps the description view so setDescTxt can change it
 * later.
 */
package com.free.translator.views.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import free.language.translate.translator.R;

/**
 * One settings row: icon, title (from the layout's attributes) and a description set with
 * setDescTxt.
 */
public class SettingsItemView extends LinearLayout {
    private final TextView descView;

    public SettingsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes the whole row, not only its children, receive taps.
        setClickable(true);
        LayoutInflater.from(context).inflate(R.layout.view_settings_item, this, true);
        descView = findViewById(R.id.tv_setting_dec);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingsItemView);
        ((TextView) findViewById(R.id.tv_setting_title)).setText(a.getString(R.styleable.SettingsItemView_settingTitle));
        // 0 means no icon attribute was given, and the layout's own image stays.
        int icon = a.getResourceId(R.styleable.SettingsItemView_settingIcon, 0);
        if (icon != 0) {
            ((ImageView) findViewById(R.id.setting_icon)).setImageResource(icon);
        }
        // The TypedArray must not be read after recycling, so all values are taken first.
        a.recycle();
    }

    public void setDescTxt(String text) {
        descView.setText(text);
    }
}
