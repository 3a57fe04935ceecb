/*
 * Sets up a one-page pager holding TranslateFragment and routes the tab, camera and settings
 * clicks to one handler. At start it reads the remote config twice. A newer version code opens an
 * update dialog, and a non-empty promotion config runs UpdateCheckTask. The camera button goes
 * through a permission request before the camera screen opens. Back never closes the screen
 * directly; it opens a dialog chosen by the "rate_us" preference.
 */
package com.free.translator.activities;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.common.CommonUtil;
import app.task.OpenCameraCallback;
import app.task.PermissionHelper;
import app.task.PermissionResultCallback;
import app.ui.update.OpenSettingsDialogListener;
import app.ui.update.UpdateCheckTask;
import app.ui.update.UpdateDismissListener;

import com.free.translator.activities.conversation.ConversationActivity;
import com.free.translator.activities.history.BookmarkActivity;
import com.free.translator.activities.setting.TSettingActivity;
import com.free.translator.activities.translate.TranslateFragment;
import com.free.translator.base.TBaseActivity;
import com.free.translator.base.TBaseFragment;
import com.free.translator.dialog.CustomDialog;
import com.free.translator.dialog.ExitDialog;
import com.free.translator.dialog.RateUsDialog;
import com.translation.app.config.AppConfig;

import free.language.translate.translator.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen: the translate page in a pager, and the entries to conversation, bookmarks, camera
 * and settings. Back asks for a rating until the user has rated, then offers the exit dialog.
 */
public class HomeActivity extends TBaseActivity implements View.OnClickListener {
    /** After the update dialog is dismissed, it is not offered again for this long. */
    public static final long UPDATE_GAP_MILLIS = 24 * 60 * 60 * 1000L;

    public ViewPager viewpager;
    public final List<TBaseFragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void initView(View rootView) {
        viewpager = findViewById(R.id.viewpager);
        // The pager holds only index 0. Conversation and bookmarks open their own activities
        // instead of pages.
        fragments.add(new TranslateFragment());
        viewpager.setAdapter(new TranslatePageAdapter(getSupportFragmentManager(), fragments));
        // All five ids share one listener; onClick tells them apart by view id.
        for (int id : new int[]{R.id.tab_translate, R.id.tab_conversation, R.id.tab_bookmarks, R.id.iv_camera, R.id.iv_setting}) {
            findViewById(id).setOnClickListener(this);
        }
        // The update check runs first, then the promotion check, so both dialogs may appear in one
        // start.
        checkUpdate();
        // An empty promotion config shows nothing.
        String promotion = AppConfig.getInstance().getString("update_config");
        if (!TextUtils.isEmpty(promotion)) {
            new UpdateCheckTask(this, promotion).run();
        }
    }

    /**
     * Offers the update dialog when the config names a newer version code than the installed one,
     * unless it was dismissed within UPDATE_GAP_MILLIS.
     */
    public void checkUpdate() {
        // The newest version code, as published in the remote config.
        int latest = AppConfig.getInstance().getInt("latest_version_code");
        try {
            // A newer build is needed to go on: latest 12 against installed 12 returns, and latest
            // 13 continues.
            if (latest <= getPackageManager().getPackageInfo(getPackageName(), 0).versionCode) {
                return;
            }
        } catch (Exception e) {
            // If the installed version cannot be read, no dialog is shown.
            return;
        }
        // The stored time is 0 when never dismissed, so the first check passes. Dismissed 2 hours
        // ago gives 7,200,000 ms, below 86,400,000, so no dialog; after 24 hours it is offered
        // again.
        if (System.currentTimeMillis() - CommonUtil.getPrefs().getLong("upgrade_force_gap", 0) < UPDATE_GAP_MILLIS) {
            return;
        }
        CustomDialog dialog = new CustomDialog();
        dialog.context = this;
        dialog.title = CommonUtil.getString(R.string.update_title);
        dialog.confirmText = CommonUtil.getString(R.string._ok);
        dialog.cancelText = CommonUtil.getString(R.string._cancel);
        // Confirm hands off to OpenSettingsDialogListener with this activity.
        dialog.confirmCallback = new OpenSettingsDialogListener(this);
        dialog.setDismissListener(new UpdateDismissListener());
        dialog.showFromContext();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_translate:
                viewpager.setCurrentItem(0);
                break;
            case R.id.tab_conversation:
                startActivity(new Intent(this, ConversationActivity.class));
                break;
            case R.id.tab_bookmarks:
                startActivity(new Intent(this, BookmarkActivity.class));
                break;
            case R.id.iv_setting:
                startActivity(new Intent(this, TSettingActivity.class));
                break;
            case R.id.iv_camera:
                // Only CAMERA is asked for. If it is already granted, the callback runs without a
                // prompt. The same array goes to the callback too.
                String[] permissions = {Manifest.permission.CAMERA};
                PermissionHelper.request(this, permissions,
                        new PermissionResultCallback(new OpenCameraCallback(this), this, permissions));
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // rate_us defaults to false, so until it is set true every back press shows the rate
        // dialog. super.onBackPressed is never called, so back itself does not finish the
        // activity.
        if (!CommonUtil.getPrefs().getBoolean("rate_us", false)) {
            new RateUsDialog().showDialog(this, RateUsDialog.class.getSimpleName());
        } else {
            new ExitDialog().showDialog(this, ExitDialog.class.getSimpleName());
        }
    }
}
