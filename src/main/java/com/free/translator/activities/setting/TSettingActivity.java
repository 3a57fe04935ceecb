/*
 * Settings screen that shows the app version, the saved language name and a list of ad banners,
 * and opens the screen or intent that matches each tapped row. The generated binder fills the
 * annotated fields and routes clicks to onItemClick. initView then fills those fields, and
 * onResume refreshes the language text each time the screen becomes visible.
 */
package com.free.translator.activities.setting;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import app.util.AppUtils;
import app.common.CommonUtil;
import app.ads.promo.AdInfo;
import app.ads.BannerClickListener;
import app.util2.FeedbackUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.signature.ObjectKey;
import com.free.translator.activities.history.BookmarkActivity;
import com.free.translator.activities.history.HistoryActivity;
import com.free.translator.base.TBaseActivity;
import com.free.translator.views.setting.SettingsItemView;
import com.studio.adx.AdxListView;

import free.language.translate.translator.R;

public class TSettingActivity extends TBaseActivity {


    @Bind(R.id.tv_toobar_title)
    public TextView tv_title_settings;

    @Bind(R.id.siv_about)
    public SettingsItemView siv_about;
    @Bind(R.id.adx_list)
    public AdxListView adx_list;

    @Bind(R.id.siv_set_language)
    public SettingsItemView siv_set_language;

    /**
     * The layout id whose views the ViewBinder looks up; every id it requires must exist in this
     * layout.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView(View view) {
        tv_title_settings.setText(R.string._setting);
        String version;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // The version is the name and code joined by a dot, e.g. versionName "2.3" with
            // versionCode 15 gives "2.3.15"; if the package lookup fails, "1.0" is shown instead.
            version = packageInfo.versionName + "." + packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            version = "1.0";
        }
        siv_about.setDescTxt(version);

        // ads promoting this app itself are not shown
        String packageName = adx_list.getContext().getPackageName();
        for (AdInfo adInfo : adx_list.adInfoList) {
            if (adInfo.packageName.equals(packageName)) {
                adx_list.adInfoList.remove(adInfo);
            }
        }
        // Each remaining ad gets its own banner view, added to adx_list full width and as tall as
        // its content.
        for (int i = 0; i < adx_list.adInfoList.size(); i++) {
            AdInfo adInfo = adx_list.adInfoList.get(i);
            View itemView = CommonUtil.inflate(com.studio.adx.R.layout.adx_banner);
            adx_list.addView(itemView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
            // These shared fields on adx_list are overwritten on every pass, so after the loop
            // they point at the views of the last banner added.
            adx_list.iconView = itemView.findViewById(com.studio.adx.R.id.image_view_icon_view);
            adx_list.titleView = itemView.findViewById(com.studio.adx.R.id.native_ad_title);
            adx_list.descView = itemView.findViewById(com.studio.adx.R.id.native_ad_social_context);
            adx_list.actionButton = itemView.findViewById(com.studio.adx.R.id.native_ad_call_to_action);
            ImageView adFlagView = itemView.findViewById(com.studio.adx.R.id.iv_ad_files);
            // only the first banner shows the ad marker
            if (i == 0) {
                adFlagView.setVisibility(View.VISIBLE);
            } else {
                adFlagView.setVisibility(View.GONE);
            }
            adx_list.titleView.setText(adInfo.title);
            adx_list.descView.setText(adInfo.dec);
            byte[] iconBytes;
            // An inline base64 icon takes priority; only when icon64 is null or empty are the
            // bytes loaded from adInfo.icon.
            if (!TextUtils.isEmpty(adInfo.icon64)) {
                iconBytes = Base64.decode(adInfo.icon64, Base64.DEFAULT);
            } else {
                iconBytes = CommonUtil.loadBytes(adInfo.icon);
            }
            RequestBuilder<Drawable> request = Glide.with(adx_list.getContext()).load(iconBytes);
            // The memory cache is skipped and the cache key is a hash of the icon bytes, so two
            // ads with different icons never share a cached image; when no bytes were obtained the
            // key falls back to a fixed string. The grey colour shows until the load finishes.
            request.skipMemoryCache(true)
                    .signature(new ObjectKey(iconBytes == null ? "" : CommonUtil.hash(iconBytes)))
                    .placeholder(com.studio.adx.R.color.base_text_grey_color)
                    .into(adx_list.iconView);
            // The action button gets a listener built from both the list and this ad, so each
            // banner acts on its own AdInfo.
            adx_list.actionButton.setOnClickListener(new BannerClickListener(adx_list, adInfo));
        }
    }


    @OnClick({R.id.ll_setting_bookmark, R.id.ll_setting_history, R.id.siv_share, R.id.siv_feedback, R.id.siv_rate_us, R.id.siv_privacy, R.id.siv_more_apps, R.id.siv_set_language, R.id.siv_about})
    public void onItemClick(View view) {
        // Dispatch is by view id; siv_about is bound to this method but has no case, so tapping it
        // leaves the switch with no action.
        switch (view.getId()) {
            case R.id.siv_set_language:
                Intent intent = new Intent(this, ChooseLanguageActivity.class);
                intent.putExtra("status", 1);
                startActivity(intent);
                break;
            case R.id.ll_setting_bookmark:
                startActivity(new Intent(this, BookmarkActivity.class));
                break;
            case R.id.ll_setting_history:
                startActivity(new Intent(this, HistoryActivity.class));
                break;
            case R.id.siv_share:
                // The shared text is the store page of this app's own package, with a fixed
                // referrer parameter added at the end.
                String shareText = "https://play.google.com/store/apps/details?id=" + getPackageName()
                        + "&referrer=id%3Dshare_rec";
                // If no app can handle the share chooser, the exception is logged and the tap does
                // nothing more.
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                    shareIntent.setType("text/plain");
                    startActivity(Intent.createChooser(shareIntent, ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.siv_feedback:
                FeedbackUtil.sendFeedback(this,"","");
                break;
            case R.id.siv_rate_us:
                AppUtils.goToGooglePlay(TSettingActivity.this);
                break;
            case R.id.siv_privacy:
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://policy.example/privacy")));
                break;
            case R.id.siv_more_apps:
                // As with share, a failure to open the store page is logged and swallowed so the
                // screen stays open.
                try {
                    Intent moreIntent = new Intent(Intent.ACTION_VIEW);
                    moreIntent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Apps+Studio"));
                    startActivity(moreIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The language description is read again on every resume, so a language picked on the
        // chooser screen shows up as soon as the user returns; the null check skips the update
        // while the field is unbound.
        if (siv_set_language != null) {
            siv_set_language.setDescTxt(AppUtils.getSavedLanguageName());
        }
    }
}
