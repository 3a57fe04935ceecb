package app.util2;

import android.util.Log;

/**
 * App log, written through android.util.Log under one tag.
 */
public class Logger {
    private static final String TAG = "Translator";

    /**
     * Lowest android.util.Log priority that callers log at (Log.VERBOSE = 2 logs everything).
     */
    public static int level = Log.VERBOSE;

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void logInfo(String msg) {
        Log.i(TAG, msg);
    }

    public static void logError(Exception e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
