/*
 * Base class for the app's screens. Subclasses supply a layout id and initView; onCreate registers
 * with the event bus, inflates and binds the layout with ButterKnife, then draws content edge to
 * edge under a transparent status bar tinted from getStatusColor. It also attaches a localized
 * base context and owns an optional TextToSpeech engine, which subclasses create with
 * initTextToSpeech before calling speakText and which onDestroy shuts down. Permission results are
 * handed to PermissionManager's pending listeners and pending requests.
 */
package com.free.translator.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import app.util.AppUtils;
import lib.foundation.app.util.StatusBarUtil;
import app.common.CommonUtil;
import lib.foundation.app.permission.PermissionListener;
import lib.foundation.app.permission.PermissionManager;
import lib.foundation.app.permission.PermissionResult;

import com.free.translator.TranslateApplication;
import com.free.translator.activities.FloatActivity;
import com.free.translator.activities.TranslateEnlargeActivity;
import com.free.translator.item.LanguageItem;
import com.free.translator.views.XXToast;
import com.mobile.studio.event.CustomEventBus;

import free.language.translate.translator.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public abstract class TBaseActivity extends FragmentActivity implements TextToSpeech.OnInitListener {

    /**
     * Null until initTextToSpeech runs; onInit sets rate, pitch and listener once the engine
     * reports success.
     */
    public TextToSpeech textToSpeech;

    /**
     * Overridable tint; its luminance also chooses light or dark system-bar icons in onCreate.
     */
    public int getStatusColor() {
        return CommonUtil.getColor(R.color.white);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // On API 24+ the localized context built by AppUtils is attached instead of newBase; older
        // versions call setAppLocale on newBase and attach it as given.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            super.attachBaseContext(AppUtils.createLocalizedContext(newBase));
        } else {
            AppUtils.setAppLocale(newBase);
            super.attachBaseContext(newBase);
        }
    }

    public void initTextToSpeech() {
        // Asks for the engine in package "com.google.android.tts"; this activity is the init
        // listener, so onInit runs when it is ready.
        textToSpeech = new TextToSpeech(TranslateApplication.getContext(), this, "com.google.android.tts");
    }

    /**
     * Works as a toggle: a call while speech is playing only stops it. s_code wins over code when
     * it is non-empty. A language the engine lacks, or any exception, including an engine never
     * created, ends in the "not supported" toast.
     */
    public void speakText(LanguageItem fromItem, String text) {
        try {
            if (textToSpeech.isSpeaking()) {
                textToSpeech.stop();
            } else {
                HashMap<String, String> params = new HashMap<>();
                // A fixed utterance id; the progress listener set in onInit has empty handlers.
                params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "UniqueID");
                int available;
                if (TextUtils.isEmpty(fromItem.s_code)) {
                    available = textToSpeech.setLanguage(new Locale(fromItem.code));
                } else {
                    available = textToSpeech.setLanguage(new Locale(fromItem.s_code));
                }
                // A language the engine lacks (missing data or not supported) is not spoken.
                if (available < TextToSpeech.LANG_AVAILABLE) {
                    throw new IllegalArgumentException("language not available: " + fromItem.code);
                }
                // QUEUE_FLUSH drops anything still queued, so only the latest text is spoken.
                textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, params);
            }
        } catch (Exception e) {
            XXToast.showToast("This Language is not supported");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the layout is built; onDestroy unregisters.
        CustomEventBus.getInstance().register(this);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView(getWindow().getDecorView().getRootView());

        // FloatActivity and TranslateEnlargeActivity keep their default window; every other
        // subclass gets the transparent status-bar setup below.
        if (!FloatActivity.class.isInstance(this) && !TranslateEnlargeActivity.class.isInstance(this)) {
            int statusBarColor = getStatusColor();
            ViewGroup contentView = findViewById(Window.ID_ANDROID_CONTENT);
            View chidView = contentView.getChildAt(0);
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);

            // A CoordinatorLayout root paints its own status-bar background; any other root gets
            // top padding equal to the status-bar height so content is not hidden under the
            // transparent bar.
            if (chidView != null && chidView instanceof CoordinatorLayout) {
                ((CoordinatorLayout) chidView).setStatusBarBackgroundColor(StatusBarUtil.withAlpha(statusBarColor, 0));
            } else {
                contentView.setPadding(0, statusBarHeight, 0, 0);
                contentView.setBackgroundColor(StatusBarUtil.withAlpha(statusBarColor, 0));
            }
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            int sdk = Build.VERSION.SDK_INT;
            // Luminance below 0.5 counts as dark: black (0.0) takes the first branch, white (1.0)
            // the second, which asks for dark icons. On M and later both branches replace the
            // earlier visibility flags, dropping LAYOUT_STABLE.
            boolean colorDrak = ColorUtils.calculateLuminance(getStatusColor()) < 0.5f;
            if (colorDrak) {
                StatusBarUtil.setLightStatusBar(this, false);
                StatusBarUtil.setLightNavigationBar(this, false);
                if (sdk >= Build.VERSION_CODES.M) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            } else {
                StatusBarUtil.setLightStatusBar(this, true);
                StatusBarUtil.setLightNavigationBar(this, true);
                if (sdk >= Build.VERSION_CODES.M) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        CustomEventBus.getInstance().unRegister(this);
        // Only an engine that was created is released; the listener is detached before stop and
        // shutdown.
        if (textToSpeech != null) {
            textToSpeech.setOnUtteranceProgressListener(null);
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
    }

    public abstract int getLayoutId();

    public abstract void initView(View rootView);

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // A rate of 0.9 is slightly slower than the engine's normal 1.0.
            textToSpeech.setSpeechRate(0.9f);
            textToSpeech.setPitch(1.0f);
            textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                }

                @Override
                public void onDone(String utteranceId) {
                }

                @Override
                public void onError(String utteranceId) {
                }
            });
        } else {
            Log.e("TTS", "Initialization Failed!");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionManager pm = PermissionManager.getInstance();
        // Locking the manager keeps the listener list and request set consistent with other code
        // that synchronizes on it.
        synchronized (pm) {
            // Only pairs present in both arrays are processed, so arrays of different lengths
            // can't be indexed past their end.
            int length = permissions.length;
            if (grantResults.length < length) {
                length = grantResults.length;
            }
            // Each listener receives the results in order until it returns true or is null; it is
            // then removed and skips the rest. A listener returning false for every result stays
            // pending.
            Iterator<PermissionListener> it = pm.pendingListeners.iterator();
            while (it.hasNext()) {
                PermissionListener listener = it.next();
                for (int i = 0; i < length; ++i) {
                    boolean remove;
                    if (listener == null) {
                        remove = true;
                    } else {
                        synchronized (listener) {
                            remove = listener.onResult(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED ? PermissionResult.GRANTED : PermissionResult.DENIED);
                        }
                    }
                    if (remove) {
                        it.remove();
                        break;
                    }
                }
            }
            // The answered permissions leave pendingRequests under the same lock.
            for (int i = 0; i < length; i++) {
                pm.pendingRequests.remove(permissions[i]);
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
