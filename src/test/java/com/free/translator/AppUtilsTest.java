/*
 * Calls AppUtils' public helpers directly, without any screen. Covered areas are precondition
 * checks and their messages, thread and looper checks, status names, string interleaving, log
 * tags, a retry that follows redirects, EXIF rotation with a Glide bitmap pool, starting and
 * stopping Animatable groups, and the saved app language. Thread checks run the call on a new
 * thread that has no looper and read the thrown message back after join. The SDK level is lowered
 * by reflection only inside try/finally, so later tests see the real value. Rotation results are
 * read back by scanning for one red marker pixel.
 */
package com.free.translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import app.common.CommonUtil;
import app.util.AppUtils;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import vendor.platform.transport.runtime.backend.TransportBackend;

/** AppUtils' public helpers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppUtilsTest extends AppTestBase {

    /**
     * Returns the message of the exception the call must throw; assertThrows fails the test if
     * nothing is thrown or the type differs.
     */
    private static String message(Class<? extends Throwable> type, ThrowingRunnable call) {
        return assertThrows(type, call).getMessage();
    }

    /** The message of what call throws when run on a new thread without a looper, or null. */
    private static String messageOffMain(Runnable call) throws InterruptedException {
        // The worker writes the message into this reference, and it is read only after join, which
        // orders the write before the read.
        AtomicReference<String> thrown = new AtomicReference<>();
        Thread thread = new Thread(() -> {
            try {
                call.run();
            } catch (IllegalStateException e) {
                thrown.set(e.getMessage());
            }
        });
        thread.start();
        thread.join();
        return thrown.get();
    }

    @Test
    public void checksThrowWithTheirMessages() throws Exception {
        // checkState without a message throws with a null message, while the Message variant turns
        // its argument into a string, so 42 gives "42".
        assertNull(message(IllegalStateException.class, () -> AppUtils.checkState(false)));
        assertEquals("42", message(IllegalStateException.class, () -> AppUtils.checkStateMessage(false, 42)));
        assertEquals("bad x 3", message(IllegalStateException.class,
                () -> AppUtils.checkStateFormat(false, "bad %s %d", "x", 3)));
        // The check holds, so the format is never applied; applying "%d" to a String argument
        // would throw instead of passing.
        AppUtils.checkStateFormat(true, "%d", "not formatted when the check holds");
        // An empty string is rejected with a fixed message, and a non-empty one is returned
        // unchanged as the result.
        assertEquals("Given String is empty or null", message(IllegalArgumentException.class,
                () -> AppUtils.checkNotEmpty("")));
        assertEquals("abc", AppUtils.checkNotEmpty("abc"));
        assertEquals("no name", message(IllegalArgumentException.class,
                () -> AppUtils.checkNotEmptyMessage(null, "no name")));
        // As with checkState, the argument check without a message leaves the exception message
        // null.
        assertNull(message(IllegalArgumentException.class, () -> AppUtils.checkArgument(false)));
        assertEquals("7", message(IllegalArgumentException.class, () -> AppUtils.checkArgumentMessage(false, 7)));
        assertEquals("null reference", message(NullPointerException.class, () -> AppUtils.checkNotNull(null)));
        assertEquals("no item", message(NullPointerException.class,
                () -> AppUtils.checkNotNullMessage(null, "no item")));
        // equal treats two nulls as equal and a null against a value as unequal.
        assertTrue(AppUtils.equal(null, null));
        assertFalse(AppUtils.equal("a", null));

        // The test body runs on Robolectric's main thread, so this passes here but throws with the
        // given text on the looperless worker.
        AppUtils.checkOnMainThread("main only");
        assertEquals("main only", messageOffMain(() -> AppUtils.checkOnMainThread("main only")));
        // The opposite check throws on the main thread and passes on the worker, which returns
        // null as nothing was caught.
        assertEquals("worker only", message(IllegalStateException.class,
                () -> AppUtils.checkNotOnMainThread("worker only")));
        assertNull(messageOffMain(() -> AppUtils.checkNotOnMainThread("worker only")));

        // A HandlerThread has its own looper, so a Handler on it is bound to a thread other than
        // the current one.
        HandlerThread worker = new HandlerThread("worker");
        worker.start();
        String main = Looper.getMainLooper().getThread().getName();
        // The message names the handler's thread first and then the calling thread, here the main
        // thread's name.
        assertEquals("Must be called on worker thread, but got " + main + ".", message(IllegalStateException.class,
                () -> AppUtils.checkOnHandlerLooper(new Handler(worker.getLooper()))));
        // On a thread without a looper, the message reports a null current looper instead of a
        // thread name.
        assertEquals("Must be called on " + main + " thread, but got null current looper.",
                messageOffMain(() -> AppUtils.checkOnHandlerLooper(new Handler(Looper.getMainLooper()))));
        // quit stops the worker's looper, so its thread ends after the checks.
        worker.quit();
    }

    @Test
    public void statusNamesInterleaveAndLogTags() {
        // Known codes map to fixed names, negative codes included; any other code gives "unknown
        // status code: " followed by the number.
        assertEquals("NETWORK_ERROR", AppUtils.connectionStatusToString(7));
        assertEquals("SUCCESS_CACHE", AppUtils.connectionStatusToString(-1));
        assertEquals("unknown status code: 9", AppUtils.connectionStatusToString(9));

        // Characters alternate starting with the first string, so "ace" and "bd" give a, b, c, d,
        // e in turn.
        assertEquals("abcde", AppUtils.interleave("ace", "bd"));
        assertEquals("abab", AppUtils.interleave("aa", "bb"));
        // The first string must be as long as the second or one longer; "a" with "bc" and "abc"
        // with "d" both fail that rule.
        assertEquals("Invalid input received", message(IllegalArgumentException.class,
                () -> AppUtils.interleave("a", "bc")));
        assertEquals("Invalid input received", message(IllegalArgumentException.class,
                () -> AppUtils.interleave("abc", "d")));

        // Tests run on SDK 35 only; the pre-26 cut is reached by lowering Build.VERSION.SDK_INT.
        assertEquals("TRuntime.CctTransportBackend", AppUtils.makeLogTag("CctTransportBackend"));
        int sdk = Build.VERSION.SDK_INT;
        // Below 26 the tag is cut to 23 characters, the old Android log-tag limit: 9 for
        // "TRuntime." plus 14 from the name. "TRuntime.Short" is shorter and stays whole.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        try {
            assertEquals("TRuntime.CctTransportBa", AppUtils.makeLogTag("CctTransportBackend"));
            assertEquals("TRuntime.Short", AppUtils.makeLogTag("Short"));
        } finally {
            // Restoring in finally keeps the lowered level from reaching later tests, even when an
            // assertion above fails.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    /**
     * A null redirect gives a response with no redirectUrl, which marks the final answer in the
     * retry tests.
     */
    private static TransportBackend.TransportResponse response(String redirect) throws Exception {
        TransportBackend.TransportResponse response = new TransportBackend.TransportResponse();
        response.redirectUrl = redirect == null ? null : new URL(redirect);
        return response;
    }

    @Test
    public void retryFollowsRedirectsUntilNoneOrAttemptsRunOut() throws Exception {
        byte[] payload = {1, 2};
        List<TransportBackend.TransportRequest> sent = new ArrayList<>();
        List<TransportBackend.TransportResponse> answers = new ArrayList<>(Arrays.asList(
                response("https://b.example/"), response("https://c.example/"), response(null)));
        // Five attempts are allowed, but the third answer has no redirect, so sending stops after
        // three. Each new request goes to the previous answer's redirect, so the third targets the
        // second redirect.
        TransportBackend.TransportResponse last = AppUtils.retry(5,
                new TransportBackend.TransportRequest(new URL("https://a.example/"), payload, "key"),
                request -> {
                    sent.add(request);
                    return answers.remove(0);
                }, null);
        assertEquals(3, sent.size());
        assertNull(last.redirectUrl);
        assertEquals("https://c.example/", sent.get(2).url.toString());
        // assertSame shows the same payload array and credentials are carried into every
        // redirected request.
        assertSame(payload, sent.get(2).payload);
        assertEquals("key", sent.get(2).credentials);

        // Redirects without end: two attempts, and the last response (still a redirect) is returned.
        sent.clear();
        TransportBackend.TransportResponse loop = response("https://loop.example/");
        // A response that always redirects uses up both attempts, and retry returns that very
        // response object.
        assertSame(loop, AppUtils.retry(2,
                new TransportBackend.TransportRequest(new URL("https://a.example/"), payload, "key"),
                request -> {
                    sent.add(request);
                    return loop;
                }, null));
        assertEquals(2, sent.size());

        // Fewer than one attempt: the function is applied once, whatever its types.
        assertEquals("once", AppUtils.retry(0, "in", input -> "once", null));
    }

    /**
     * Returns x * 10 + y for the first pixel, scanned row by row, that is strongly red and barely
     * blue, or -1 if there is none; with sides under 10 this encodes both coordinates.
     */
    private static int redAt(Bitmap bitmap) {
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (Color.red(bitmap.getPixel(x, y)) > 200 && Color.blue(bitmap.getPixel(x, y)) < 50) {
                    return x * 10 + y;
                }
            }
        }
        return -1;
    }

    @Test
    public void rotateBitmapFollowsEachExifOrientation() {
        // A blue 3x2 bitmap with one red marker at (0,0) lets each transform be identified by the
        // corner the marker lands in.
        Bitmap source = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLUE);
        source.setPixel(0, 0, Color.RED);
        BitmapPool pool = new LruBitmapPool(1 << 20);
        // Normal and undefined orientations return the source object itself, with no new bitmap.
        assertSame(source, AppUtils.rotateBitmap(source, pool, ExifInterface.ORIENTATION_NORMAL));
        assertSame(source, AppUtils.rotateBitmap(source, pool, ExifInterface.ORIENTATION_UNDEFINED));

        // orientation -> red pixel's place (x * 10 + y) in the 3x2 or 2x3 result
        int[][] cases = {
                {ExifInterface.ORIENTATION_FLIP_HORIZONTAL, 20}, {ExifInterface.ORIENTATION_ROTATE_180, 21},
                {ExifInterface.ORIENTATION_FLIP_VERTICAL, 1}, {ExifInterface.ORIENTATION_TRANSPOSE, 0},
                {ExifInterface.ORIENTATION_ROTATE_90, 10}, {ExifInterface.ORIENTATION_TRANSVERSE, 12},
                {ExifInterface.ORIENTATION_ROTATE_270, 2}};
        // Example: a horizontal flip moves the marker from (0,0) to (2,0), giving 20. A 90°
        // rotation turns 3x2 into 2x3 and moves the top-left pixel to the top-right, (1,0), giving
        // 10.
        for (int[] c : cases) {
            Bitmap result = AppUtils.rotateBitmap(source, pool, c[0]);
            // The test relies on TRANSPOSE and every orientation constant above it being the ones
            // that swap width and height.
            boolean turned = c[0] >= ExifInterface.ORIENTATION_TRANSPOSE;
            assertEquals("orientation " + c[0], turned ? 2 : 3, result.getWidth());
            assertEquals("orientation " + c[0], turned ? 3 : 2, result.getHeight());
            assertEquals("orientation " + c[0], c[1], redAt(result));
        }

        // A pooled bitmap of the right size and config is taken (cleared) instead of a new one.
        Bitmap pooled = Bitmap.createBitmap(2, 3, Bitmap.Config.ARGB_8888);
        pooled.eraseColor(Color.GREEN);
        pool.put(pooled);
        // The pool holds a 2x3 ARGB_8888 bitmap that matches the 90° result, so rotateBitmap
        // returns that bitmap, and the marker is drawn into it.
        assertSame(pooled, AppUtils.rotateBitmap(source, pool, ExifInterface.ORIENTATION_ROTATE_90));
        assertEquals(10, redAt(pooled));
        // The pooled bitmap left the pool when it was taken, so the same rotation again makes a
        // new bitmap.
        assertNotSame(pooled, AppUtils.rotateBitmap(source, pool, ExifInterface.ORIENTATION_ROTATE_90));

        // The source's config is kept, so an RGB_565 source does not take the ARGB_8888 pooled one.
        pool.put(pooled);
        Bitmap rgb = source.copy(Bitmap.Config.RGB_565, false);
        // getBitmapConfig reports the source's own config, which is the config the rotation asks
        // the pool for.
        assertEquals(Bitmap.Config.RGB_565, AppUtils.getBitmapConfig(rgb));
        Bitmap rotated = AppUtils.rotateBitmap(rgb, pool, ExifInterface.ORIENTATION_ROTATE_90);
        assertNotSame(pooled, rotated);
        assertEquals(Bitmap.Config.RGB_565, rotated.getConfig());
    }

    /** Records start and stop calls in a shared log; a task named "fail" throws on start. */
    private static final class Task implements Animatable {
        final String name;
        final List<String> log;
        /**
         * Set only after start gets past the failure check, so a task named "fail" never reports
         * running.
         */
        boolean running;

        Task(String name, List<String> log) {
            this.name = name;
            this.log = log;
        }

        @Override
        public void start() {
            if (name.equals("fail")) {
                throw new IllegalStateException("cannot start");
            }
            running = true;
            log.add("start " + name);
        }

        @Override
        public void stop() {
            running = false;
            log.add("stop " + name);
        }

        @Override
        public boolean isRunning() {
            return running;
        }
    }

    @Test
    public void backgroundTasksStartStopAndReportRunning() {
        List<String> log = new ArrayList<>();
        Task a = new Task("a", log);
        Task b = new Task("b", log);
        // With no tasks at all, anyRunning is false.
        assertFalse(AppUtils.anyRunning());
        assertFalse(AppUtils.anyRunning(a, b));
        AppUtils.startAll(a, b);
        assertTrue(AppUtils.anyRunning(a, b));
        AppUtils.stopAll(a, b);
        assertFalse(AppUtils.anyRunning(a, b));
        // startAll and stopAll both act in argument order, as the shared log records.
        assertEquals(Arrays.asList("start a", "start b", "stop a", "stop b"), log);

        log.clear();
        // The first task throws, and startAll passes the exception on; a, listed after it, is
        // never started, so the log stays empty and a is not running.
        assertThrows(IllegalStateException.class, () -> AppUtils.startAll(new Task("fail", log), a));
        assertFalse(AppUtils.anyRunning(a));
        assertTrue(log.isEmpty());
    }

    @Test
    public void savedLanguageNameGivesTheAppLocale() {
        // With no saved name, the app shows "Device language" and uses the JVM's default locale.
        assertEquals("Device language", AppUtils.getSavedLanguageName());
        assertEquals(Locale.getDefault(), AppUtils.getLocale());

        // CommonUtil.putPref writes the "language_name" key that getSavedLanguageName reads, and
        // this saved name maps to Portugal Portuguese.
        CommonUtil.putPref("language_name", "Português");
        assertEquals("Português", AppUtils.getSavedLanguageName());
        assertEquals(new Locale("pt", "PT"), AppUtils.getLocale());

        CommonUtil.putPref("language_name", "Klingon");
        // A name the app does not know falls back to English.
        assertEquals(Locale.ENGLISH, AppUtils.getLocale());
    }
}
