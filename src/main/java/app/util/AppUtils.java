/*
 * Static helpers for the app: precondition checks that throw IllegalStateException,
 * IllegalArgumentException or NullPointerException, app-language handling, image rotation, store
 * links and tag-prefixed logging. Language flows from shared preferences through
 * getSavedLanguageName into getLocale. setAppLocale or createLocalizedContext then apply that
 * Locale to a resource configuration. Translation source and target choices and short recent-name
 * lists are stored as JSON strings through CommonUtil. getSavedFromLanguage, getSavedToLanguage
 * and getRecentLanguages read them back. retry logs through logDebug, which shares makeLogTag's
 * "TRuntime." prefix with the other log helpers, and rotateBitmap relies on getBitmapConfig.
 */
package app.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.google.android.datatransport.runtime.retries.Function;
import com.google.android.datatransport.runtime.retries.RetryStrategy;
import com.free.translator.item.Language;
import com.free.translator.item.LanguageItem;

import free.language.translate.translator.R;

import app.translate.core.data.LanguageData;
import vendor.platform.transport.runtime.backend.TransportBackend;
import app.common.CommonUtil;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;

/**
 * Every shown member is static and there are no fields, so calls share state only through
 * preferences, resources and the default Locale.
 */
public final class AppUtils {

    /**
     * Starts the animatables in argument order; a null element throws NullPointerException and the
     * ones after it are not started.
     */
    public static void startAll(Animatable... args) {
        for (Animatable task : args) {
            task.start();
        }
    }

    /**
     * Stops them in argument order, with the same null behaviour as startAll.
     */
    public static void stopAll(Animatable... args) {
        for (Animatable task : args) {
            task.stop();
        }
    }

    /**
     * 检查在main， 还是worker线程
     */
    public static void checkOnMainThread(@NonNull String message) {
        // Loopers are compared by identity; a thread without a looper gets null from myLooper, so
        // it counts as not the main thread.
        boolean isMainThread = Looper.getMainLooper() == Looper.myLooper();
        if (!isMainThread) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkStateMessage(boolean expression,
                                         @NonNull Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    /**
     * String.format runs only when the check fails, so a passing check pays no formatting cost.
     */
    public static void checkStateFormat(boolean expression, @NonNull String errorMessageTemplate, @NonNull Object... errorMessageArgs) {
        if (!expression) {
            throw new IllegalStateException(String.format(errorMessageTemplate, errorMessageArgs));
        }

    }

    /**
     * Returns the argument so a caller can check and assign in one expression; null and "" both
     * throw IllegalArgumentException.
     */
    @EnsuresNonNull("#1")
    @NonNull
    public static String checkNotEmpty(@Nullable String string) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return string;
    }

    @EnsuresNonNull("#1")
    @NonNull
    public static String checkNotEmptyMessage(@Nullable String string, @NonNull Object errorMessage) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
        return string;
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgumentMessage(boolean expression, @NonNull Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    @EnsuresNonNull("#1")
    @NonNull
    public static <T> T checkNotNullMessage(@NonNull T reference, @NonNull Object errorMessage) {
        // The @NonNull annotation is not enforced at runtime, so this explicit test is what
        // throws; a null errorMessage still yields the text "null".
        if (reference == null) {
            throw new NullPointerException((String.valueOf(errorMessage)));
        }
        return reference;
    }

    @EnsuresNonNull("#1")
    @NonNull
    public static <T> T checkNotNull(@Nullable T reference) {
        // Objects.requireNonNull throws NullPointerException with the message "null reference" and
        // otherwise returns the same reference.
        return Objects.requireNonNull(reference, "null reference");
    }


    public static boolean equal(@Nullable Object a, @Nullable Object b) {
        // True for the same reference, including both null; a null a with a non-null b gives false
        // without calling equals.
        return a == b || a != null && a.equals(b);
    }

    public static void checkOnHandlerLooper(@NonNull Handler handler) {
        Looper looper = Looper.myLooper();
        if (looper != handler.getLooper()) {
            // A calling thread with no looper is reported as "null current looper" rather than
            // failing on the thread-name lookup.
            String currentLooperThread = looper != null ? looper.getThread().getName() : "null current looper";
            String handlerLooperThread = handler.getLooper().getThread().getName();
            throw new IllegalStateException("Must be called on " + handlerLooperThread + " thread, but got " + currentLooperThread + ".");
        }
    }

    public static void checkNotOnMainThread(@NonNull String message) {
        boolean isMainThread = Looper.getMainLooper() == Looper.myLooper();
        if (isMainThread) {
            throw new IllegalStateException(message);
        }
    }

    @NonNull
    public static String connectionStatusToString(int connectionStatus) {
        // Codes not listed, such as 1, 9, 11 and 12, reach the default branch, so 9 yields
        // "unknown status code: 9".
        switch (connectionStatus) {
            case -1: {
                return "SUCCESS_CACHE";
            }
            case 0: {
                return "SUCCESS";
            }
            case 2: {
                return "SERVICE_VERSION_UPDATE_REQUIRED";
            }
            case 3: {
                return "SERVICE_DISABLED";
            }
            case 4: {
                return "SIGN_IN_REQUIRED";
            }
            case 5: {
                return "INVALID_ACCOUNT";
            }
            case 6: {
                return "RESOLUTION_REQUIRED";
            }
            case 7: {
                return "NETWORK_ERROR";
            }
            case 8: {
                return "INTERNAL_ERROR";
            }
            case 10: {
                return "DEVELOPER_ERROR";
            }
            case 13: {
                return "ERROR";
            }
            case 14: {
                return "INTERRUPTED";
            }
            case 15: {
                return "TIMEOUT";
            }
            case 16: {
                return "CANCELED";
            }
            case 17: {
                return "API_NOT_CONNECTED";
            }
            case 18: {
                return "DEAD_CLIENT";
            }
            case 19: {
                return "REMOTE_EXCEPTION";
            }
            case 20: {
                return "CONNECTION_SUSPENDED_DURING_CALL";
            }
            case 21: {
                return "RECONNECTION_TIMED_OUT_DURING_UPDATE";
            }
            case 22: {
                return "RECONNECTION_TIMED_OUT";
            }
            default: {
                return "unknown status code: " + connectionStatus;
            }
        }
    }

    /**
     * Builds a new list on every call, with entries in two constructor forms, with or without a
     * second code argument. Order matters because getLocale takes the first name match, and "pt"
     * appears twice with different country arguments.
     */
    public static List<Language> buildLanguageList() {
        List<Language> list = new ArrayList<>();
        list.add(new Language("en", "English", "英语"));

        list.add(new Language("fr", "français", "法语"));

        list.add(new Language("ar", "العربية", "阿拉伯语"));

        list.add(new Language("am", "ET", "አማርኛ", "阿姆哈拉语"));

        list.add(new Language("gu", "IN", "ગુજરાતી", "古吉拉特语"));

        list.add(new Language("km", "KH", "\u1797\u17b6\u179f\u17b6\u1781\u17d2\u1798\u17c2\u179a", "高棉语"));

        list.add(new Language("iw", "עברית", "希伯来语"));

        list.add(new Language("es", "US", "Español", "西班牙语"));

        list.add(new Language("ur", "PK", "اردو", "乌尔都语"));

        list.add(new Language("in", "Bahasa Indonesia", "印尼语"));

        list.add(new Language("it", "Italiano", "意大利语"));
        list.add(new Language("de", "Deutsch", "德语"));
        list.add(new Language("ru", "русский", "俄语"));
        list.add(new Language("pt", "PT", "Português", "葡萄牙语"));
        list.add(new Language("mr", "IN", "मराठी", "马拉地语"));
        list.add(new Language("tr", "Türkçe", "土耳其语"));
        list.add(new Language("lo", "LA", "ພາສາລາວ", "老挝语"));
        list.add(new Language("tl", "Wikang Tagalog", "菲律宾他加禄语"));
        list.add(new Language("vi", "Tiếng Việt", "越南语"));
        list.add(new Language("my", "ZG", "ဗမာစာ", "缅甸语"));
        list.add(new Language("ta", "IN", "தமிழ்", "泰米尔语"));
        list.add(new Language("si", "LK", "සිංහල", "僧伽罗语"));
        list.add(new Language("bn", "BD", "বাংলা", "孟加拉语"));
        list.add(new Language("fa", "فارسی", "波斯语"));
        list.add(new Language("hi", "हिन्दी", "印地语"));
        list.add(new Language("ms", "MY", "Melayu", "马来语"));
        list.add(new Language("uk", "UA", "українська", "乌克兰文"));
        list.add(new Language("pt", "BR", "Português (Brasil)", "拉丁葡语"));
        list.add(new Language("ti", "ET", "ትግርኛ", "提格雷语"));
        list.add(new Language("th", "TH", "ไทย", "泰语"));
        list.add(new Language("sw", "Kiswahili", "斯瓦西里语"));
        list.add(new Language("te", "IN", "తెలుగు", "泰卢固语"));
        list.add(new Language("kn", "IN", "ಕನ್ನಡ", "卡纳达语"));
        list.add(new Language("pa", "IN", "ਪੰਜਾਬੀ", "旁遮普语"));
        list.add(new Language("om", "ET", "Afaan Oromoo", "奥罗莫语"));
        list.add(new Language("ne", "NP", "नेपाली", "尼泊尔语"));
        list.add(new Language("ja", "日本語", "日语"));
        list.add(new Language("zh", "TW", "繁體中文", ""));
        list.add(new Language("zh", "CN", "简体中文", ""));
        return list;
    }

    /**
     * When the saved name is the device-language label, Locale.getDefault() is returned. That
     * value reflects any earlier Locale.setDefault, such as the one made by setAppLocale.
     * Otherwise the entry whose name equals the saved name supplies new Locale(lang, country).
     */
    public static Locale getLocale() {
        String savedLanguageName = getSavedLanguageName();
        Locale appLocale = Locale.getDefault();
        // TextUtils.equals tolerates null on either side, so a missing label string does not throw
        // here.
        boolean isDeviceLanguage = TextUtils.equals(savedLanguageName, CommonUtil.getString(R.string.set_language_device_language));
        if (!isDeviceLanguage) {
            // an unknown saved name falls back to English
            appLocale = null;
            try {
                List<Language> languageList = buildLanguageList();

                // Matching is on the native name and stops at the first hit, so each native name
                // in the list must be distinct.
                for (Language language : languageList) {
                    if (language.name.equals(savedLanguageName)) {
                        appLocale = new Locale(language.lang, language.country);
                        break;
                    }
                }
            } catch (Exception e) {
                // Any exception while building or scanning the list also ends in the English
                // fallback below.
                e.printStackTrace();
                appLocale = null;
            }
        }
        return appLocale != null ? appLocale : Locale.ENGLISH;
    }


    /**
     * An empty or absent "language_name" preference returns the localized device-language label,
     * which getLocale reads as "follow the device".
     */
    public static String getSavedLanguageName() {
        String name = "";
        if (TextUtils.isEmpty((name = CommonUtil.getPrefs().getString("language_name", "")))) {
            name = CommonUtil.getString(R.string.set_language_device_language);
        } else {
            name = CommonUtil.getPrefs().getString("language_name", "English");
        }
        return name;
    }

    /**
     * Each item is stored as JSON under its own key; getSavedFromLanguage and getSavedToLanguage
     * parse those keys back with fastjson.
     */
    public static void saveLanguagePair(LanguageItem from, LanguageItem to) {
        CommonUtil.putPref("language_from", from.toJSONString());
        CommonUtil.putPref("language_to", to.toJSONString());
    }


    /**
     * Position 0 selects the source list and any other value the target list. The list holds at
     * most three distinct names, oldest first. For example, stored ["A","B","C"] and saving "B"
     * gives ["A","C","B"], while saving "D" drops "A" and gives ["B","C","D"].
     */
    public static void saveRecentLanguage(LanguageItem languageItem, int position) {
        String name = languageItem.name1;
        String key = position == 0 ? "recent_language_from" : "recent_language_to";
        String json = CommonUtil.getPrefString(key);
        List<String> recentNames = null;
        if (!TextUtils.isEmpty(json)) {
            // fastjson parses a JSON array into a JSONArray, which is a mutable List, so the
            // remove and add calls below act on it directly.
            recentNames = (List<String>) JSON.parse(json);
            if (recentNames.contains(name)) {
                recentNames.remove(name);
            }
        } else {
            recentNames = new ArrayList<>();
        }
        // Trimming runs after any duplicate is removed, so re-saving a name already in a full list
        // never drops another entry.
        if (recentNames.size() >= 3) {
            recentNames.remove(0);
        }
        recentNames.add(name);
        CommonUtil.putPref(key, JSON.toJSONString(recentNames));
    }

    /**
     * With nothing saved, the default comes from index 21 of the LanguageData arrays names1, codes
     * and shortCodes. Those arrays must stay aligned by index for the three fields to describe one
     * language.
     */
    public static LanguageItem getSavedFromLanguage() {
        String code = CommonUtil.getPrefString("language_from");
        LanguageItem language;
        if (TextUtils.isEmpty(code)) {
            language = new LanguageItem();
            language.name1 = LanguageData.names1[21];
            language.code = LanguageData.codes[21];
            language.s_code = LanguageData.shortCodes[21];
        } else {
            language = JSON.toJavaObject(JSON.parseObject(code), LanguageItem.class);
        }
        return language;
    }

    /**
     * The fallback index starts at 86 and switches to the first index whose code equals the
     * resource locale's language. That fallback is used only when "language_to" is empty; a saved
     * value is parsed instead. If reading the configuration throws, the trace is printed and 86 is
     * kept.
     */
    public static LanguageItem getSavedToLanguage() {
        String[] codes = LanguageData.codes;
        int posUserCode = 86;
        String code = CommonUtil.getPrefString("language_to");
        try {
            if (CommonUtil.getResources() != null) {
                String lang = CommonUtil.getResources().getConfiguration().locale.getLanguage();
                Locale.getDefault().toString();
                CommonUtil.getResources().getConfiguration().locale.getCountry();

                for (int i = 0; i < codes.length; i++) {
                    // Index 21 is skipped, so a resource language matching codes[21] leaves the
                    // target fallback at 86 rather than the same index getSavedFromLanguage uses
                    // by default.
                    if (lang.equals(codes[i]) && i != 21) {
                        posUserCode = i;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LanguageItem language;
        if (TextUtils.isEmpty(code)) {
            language = new LanguageItem();
            int pos = posUserCode;
            language.name1 = LanguageData.names1[pos];
            language.code = codes[pos];
            language.s_code = LanguageData.shortCodes[pos];
        } else {
            language = JSON.toJavaObject(JSON.parseObject(code), LanguageItem.class);
        }
        return language;
    }

    /**
     * saveRecentLanguage appends the newest name at the end, and the reverse puts it first; with
     * nothing stored the result is an empty list.
     */
    public static List<String> getRecentLanguages(int position) {
        String key = position == 0 ? "recent_language_from" : "recent_language_to";
        String json = CommonUtil.getPrefString(key);
        List<String> recentNames = new ArrayList<>();
        if (!TextUtils.isEmpty(json)) {
            recentNames = (List<String>) JSON.parse(json);
        }
        Collections.reverse(recentNames);
        return recentNames;
    }

    public static Bitmap.Config getBitmapConfig(Bitmap bitmap) {
        // getConfig() can return null for bitmaps whose pixel format has no public Config, and
        // ARGB_8888 is used then.
        return bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
    }

    /**
     * Returns at the first running animatable; an empty argument list gives false.
     */
    public static boolean anyRunning(Animatable... args) {
        for (Animatable task : args) {
            if (task.isRunning()) {
                return true;
            }
        }
        return false;
    }

    // Alternates the characters of both strings; the first may be at most one character longer.
    public static String interleave(String firstString, String secondString) {
        // The length difference must be 0 or 1; for example, "ace" and "bd" give "abcde".
        if (firstString.length() - secondString.length() < 0 || firstString.length() - secondString.length() > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder result = new StringBuilder(firstString.length() + secondString.length());
        for (int i = 0; i < firstString.length(); i++) {
            result.append(firstString.charAt(i));
            // When the first string is one longer, its last character is appended with no partner.
            if (secondString.length() > i) {
                result.append(secondString.charAt(i));
            }
        }
        return result.toString();
    }

    // Repeats the request while the response carries a redirect, up to maxAttempts times.
    public static <TInput, TResult, TException extends Throwable> TResult retry(int maxAttempts, TInput input,
            Function<TInput, TResult, TException> function, RetryStrategy<TInput, TResult> retryStrategy) throws TException {
        // A maxAttempts below 1 still makes exactly one call and does not follow redirects.
        if (maxAttempts < 1) {
            return function.apply(input);
        }
        TResult result;
        do {
            result = function.apply(input);
            // Input and result are cast to the transport request and response types on every pass,
            // so callers must pass those runtime types or a ClassCastException follows.
            TransportBackend.TransportRequest request = (TransportBackend.TransportRequest) input;
            TransportBackend.TransportResponse response = (TransportBackend.TransportResponse) result;
            URL redirectUrl = response.redirectUrl;
            if (redirectUrl != null) {
                logDebug("CctTransportBackend", "Following redirect to: %s", redirectUrl);
                // Only the URL changes; payload and credentials are carried into the follow-up
                // request.
                input = (TInput) new TransportBackend.TransportRequest(response.redirectUrl, request.payload, request.credentials);
            } else {
                input = null;
            }
        } while (input != null && --maxAttempts >= 1);
        return result;
    }

    /**
     * Builds a matrix for the EXIF orientation; normal, undefined or unknown values leave it as
     * identity, and the source itself is returned rather than a copy.
     */
    public static Bitmap rotateBitmap(Bitmap source, BitmapPool pool, int orientation) {
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.setRotate(180f);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.setRotate(90);
                matrix.postScale(-1, 1);

                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90f);
                matrix.postScale(-1, 1);

                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(-90f);
                break;
            default:
                break;
        }
        if (matrix.isIdentity()) {
            return source;
        }
        // mapRect gives the bounding box after the transform. A 200x100 source rotated 90 degrees
        // maps to left -100, top 0, width 100 and height 200, so the output bitmap is 100x200.
        RectF rect = new RectF(0, 0, source.getWidth(), source.getHeight());
        matrix.mapRect(rect);
        int width = Math.round(rect.width());
        int height = Math.round(rect.height());
        Bitmap.Config config = getBitmapConfig(source);

        // A pooled bitmap with the target size and config is tried first, and a null result falls
        // back to a fresh allocation.
        Bitmap result = pool.get(width, height, config);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, config);
        }

        // Shifting by -left and -top moves the mapped box back to the origin; in the 90-degree
        // example it adds 100 in x, so the pixels land inside the output.
        matrix.postTranslate(-rect.left, -rect.top);
        // Filtering smooths the resampled pixels of rotated or flipped images; the source is only
        // read and is not recycled here.
        new Canvas(result).drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG));
        return result;

    }


    /**
     * A null context returns without doing anything; otherwise the app's own package page is
     * opened.
     */
    public static void goToGooglePlay(Context context) {
        if (context == null)
            return;

        goToGooglePlay(context, context.getPackageName());
    }

    /** Opens the store page of the given package. */
    public static void goToGooglePlay(Context context, String pkgName) {
        // start market
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkgName));
            // Restricting the intent to this package targets the store app, and NEW_TASK lets a
            // non-activity context start the activity.
            intent.setPackage("com.android.vending");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        } catch (Exception e) {
            Log.e("Updater", "goto google play failed, call system chooser");
        }

        // start system chooser
        try {
            // The retry drops the package restriction so any app that handles market: links can
            // respond; if none does, the exception is printed and nothing opens.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkgName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Changes the context's existing Configuration in place and pushes it with
     * updateConfiguration; it also sets the JVM default Locale that later getLocale calls read.
     */
    public static void setAppLocale(Context context) {
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        Locale locale = getLocale();
        Locale.setDefault(locale);
        config.setLocale(locale);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        context.getResources().updateConfiguration(config, dm);
    }

    /**
     * Returns a new context built from the localized configuration and also sets the process-wide
     * default LocaleList; the LocaleList calls need API level N.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static Context createLocalizedContext(Context context) {
        final Resources res = context.getResources();
        Locale locale = getLocale();
        Configuration configuration = res.getConfiguration();
        configuration.setLocale(locale);
        LocaleList localeList = new LocaleList(locale);
        LocaleList.setDefault(localeList);
        configuration.setLocales(localeList);
        return context.createConfigurationContext(configuration);
    }

    /**
     * For example, before API 26 the name "CctTransportBackend" gives "TRuntime.CctTransportBa",
     * which is exactly 23 characters.
     */
    public static String makeLogTag(String name) {
        if (Build.VERSION.SDK_INT < 26) {
            String tag = "TRuntime." + name;
            // Before API 26 log tags are limited to 23 characters. The "TRuntime." prefix takes 9
            // of them, so only the first 14 characters of name survive.
            return tag.length() > 23 ? tag.substring(0, 23) : tag;
        }
        return "TRuntime." + name;
    }

    /**
     * Takes a single format argument, the form retry uses with its "%s" redirect message.
     */
    public static void logDebug(String tag, String fmt, Object args) {
        tag = makeLogTag(tag);
        // The message is formatted only when that level is enabled.
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(fmt, args));
        }
    }

    public static void logInfo(String tag, String fmt, Object args) {
        tag = makeLogTag(tag);
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, String.format(fmt, args));
        }
    }

    /**
     * A varargs variant for messages with several format arguments, gated the same way on DEBUG.
     */
    public static void logDebugFormat(String tag, String fmt, Object... args) {
        String fullTag = makeLogTag(tag);
        if (Log.isLoggable(fullTag, Log.DEBUG)) {
            Log.d(fullTag, String.format(fmt, args));
        }
    }

    /**
     * Passes the throwable to Log.e so its stack trace is written with the message, but only when
     * ERROR is loggable for the prefixed tag.
     */
    public static void logError(String tag, String msg, Throwable t) {
        String fullTag = makeLogTag(tag);
        if (Log.isLoggable(fullTag, Log.ERROR)) {
            Log.e(fullTag, msg, t);
        }
    }
}
