/*
 * Reports the display's width and height in pixels, read from the application context's current
 * display metrics on every call.
 */
package app.util2;

import android.util.DisplayMetrics;

import app.AppHolder;

public class ScreenUtil
{
    public static int getScreenWidth()
    {
        DisplayMetrics dm = AppHolder.getInstance().context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight()
    {
        DisplayMetrics dm = AppHolder.getInstance().context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
