/*
 * Static helpers that fetch the application context from AppHolder on every call, so they only
 * work once the application has stored it there. The resource, inflate, clipboard and asset
 * helpers go through that context. All preference helpers read and write one private file named
 * "translator", so keys from every screen share one namespace. The remaining helpers need no
 * stored context: keyboard, activity liveness, stream reading and MD5 hashing. They work on the
 * view, activity, stream or bytes the caller passes in.
 */
package app.common;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import app.AppHolder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Static helpers over the application context: resources, preferences (one file for every key),
 * keyboard, clipboard, activity liveness, stream reading and hashing.
 */
public final class CommonUtil {
    private static final String PREFS_NAME = "translator";

    /**
     * The context is read again on each call instead of being cached. Helpers therefore see it as
     * soon as the application sets it, and get null before that.
     */
    private static Context context() {
        return AppHolder.getInstance().context;
    }

    public static Resources getResources() {
        Context context = context();
        // Only this getter checks for a missing context and returns null. The other context
        // helpers dereference it directly.
        return context == null ? null : context.getResources();
    }

    public static String getString(int resId) {
        return context().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(context(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(context(), resId);
    }

    /**
     * Inflates with the application context and no parent.
     */
    public static View inflate(int layoutId) {
        return LayoutInflater.from(context()).inflate(layoutId, null);
    }

    public static SharedPreferences getPrefs() {
        // MODE_PRIVATE keeps the file readable only by this app. Every key of every type lives in
        // this one file.
        return context().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void putPref(String key, String value) {
        // apply() writes to disk in the background, but the new value is visible at once to later
        // getPrefs() reads in this process.
        getPrefs().edit().putString(key, value).apply();
    }

    public static void putPref(String key, int value) {
        getPrefs().edit().putInt(key, value).apply();
    }

    public static void putPref(String key, long value) {
        getPrefs().edit().putLong(key, value).apply();
    }

    public static void putPref(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    /**
     * Returns "" when the key is unset.
     */
    public static String getPrefString(String key) {
        return getPrefs().getString(key, "");
    }

    /**
     * defValue is returned only when the key is unset.
     */
    public static int getPrefInt(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    /**
     * False for null, and for an Activity that is finishing or destroyed.
     */
    public static boolean isContextValid(Context context) {
        if (context == null) {
            return false;
        }
        // Non-Activity contexts, such as the application context, are always treated as valid.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    public static void showKeyboard(View view) {
        // Focus comes first because the input method shows the keyboard for the focused view.
        // SHOW_IMPLICIT is a request the system may decline.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Hides the keyboard from the activity's focused view, if any.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        // With nothing focused there is no window token to use, so the keyboard is left as it is.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is only the clip's user-visible label; the copied content is the text argument.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static byte[] toByteArray(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reads in 8 KB chunks until read() returns -1. The stream is not closed here, so the
        // caller owns closing it.
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static String readString(InputStream in) throws IOException {
        // Bytes are decoded as UTF-8; invalid sequences become replacement characters rather than
        // an error.
        return new String(toByteArray(in), StandardCharsets.UTF_8);
    }

    /**
     * The bytes of an asset file, or null when it cannot be read.
     */
    public static byte[] loadBytes(String assetName) {
        // try-with-resources closes the asset stream. Any exception becomes a null return,
        // including a missing asset or no stored context.
        try (InputStream in = context().getAssets().open(assetName)) {
            return toByteArray(in);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes of str.
     */
    public static String md5(String str) {
        // The digest is 16 bytes, so the result is always 32 hex characters.
        return hash(str.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Lower-case hex MD5 of the bytes.
     */
    public static String hash(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // b & 0xff drops the sign, so byte -1 prints as "ff" rather than a sign-extended
                // value. %02x pads, so 10 prints as "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5, so this branch is not expected. It is
            // rethrown unchecked so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
