package app;

import android.content.Context;

/**
 * Holds the application context; TranslateApplication fills it in onCreate.
 */
public class AppHolder {
    private static final AppHolder INSTANCE = new AppHolder();

    public Context context;

    public static AppHolder getInstance() {
        return INSTANCE;
    }
}
