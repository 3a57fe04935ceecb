package com.free.translator;

import app.data.bookmark.BookmarkDao;
import app.data.bookmark.DatabaseHelper;
import app.lib.core.net.NetClient;
import app.translator.core.data.ChatDao;

import butterknife.internal.DebouncingOnClickListener;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.mobile.studio.event.CustomEventBus;
import com.translation.app.config.AppConfig;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.lang.reflect.Field;
import java.util.Locale;

/**
 * Base of the app's tests. Each test gets a fresh application and database from Robolectric; the
 * app-wide singletons live in static fields, which outlive a test, so they start afresh too.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void resetAppState() throws Exception {
        BookmarkDao.instance = null;
        ChatDao.instance = null;
        DatabaseHelper.instance = null;
        NetClient.instance = null;
        setStatic(AppConfig.class, "instance", null);
        // screens left open by an earlier test stay registered on the old bus
        setStatic(CustomEventBus.class, "instance", null);
        // ButterKnife's debounce flag is static; a tap at the end of an earlier test may leave it off
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        AppOpenAd.fillNextLoads(false);
        // Glide keeps the first test's application and its requests
        Glide.tearDown();
        // the host's speech engine has English and Spanish voices
        ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
        ShadowTextToSpeech.addLanguageAvailability(new Locale("es"));
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
