/*
 * Base class for bottom-anchored, full-width dialogs. Subclasses give a layout id and initViews;
 * onCreateView sets the title-less window and animation, inflates and binds the layout, and
 * onStart restyles the window each time it starts. Showing and dismissing go through fragment
 * transactions committed with state loss allowed, so they can run after the host's state is saved.
 */
package com.free.translator.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import app.common.CommonUtil;
import app.util2.Logger;

import free.language.translate.translator.R;

public abstract class TBaseDialog extends DialogFragment {
    public View rootView;
    public Context activity;

    /**
     * Only a valid FragmentActivity can host it; any other context fails the cast, and the
     * exception is only logged.
     */
    public void showDialog(Context activity, String tag) {
        if (CommonUtil.isContextValid(activity)) {
            try {
                super.show(((FragmentActivity) activity).getSupportFragmentManager(), tag);
            } catch (Exception e) {
                Logger.debug("context is not a FragmentActivity's child class");
            }
        }
    }

    @Override
    public void dismiss() {
        FragmentManager fm = getFragmentManager();
        // Removes this fragment in a transaction of its own instead of calling the superclass
        // dismiss; it does nothing when the fragment is not attached.
        if (fm != null && isAdded()) {
            fm.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A context assigned before onCreate is kept; otherwise the host activity is used.
        if (activity == null) activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature has to run before the dialog's content is set, which is why the window is
        // configured here ahead of inflation.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.Animation_CustomDialog;
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度
        // Dims the screen behind the dialog to about 40%.
        params.dimAmount = 0.39999998f;// 灰度
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * If the first add throws, it retries with remove then add in one transaction; a second
     * failure is only printed.
     */
    public void show(@NonNull FragmentManager manager, String tag) {
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag).commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                manager.beginTransaction().remove(this).add(this, tag).commitAllowingStateLoss();
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
    }

    public abstract int getLayoutId();

    public abstract void initViews(View rootView);
}
