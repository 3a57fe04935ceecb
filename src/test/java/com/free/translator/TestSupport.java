package com.free.translator;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import app.stub.TranslateStubServer;

import com.sun.net.httpserver.HttpExchange;

import org.robolectric.shadows.ShadowToast;

import free.language.translate.translator.R;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Shared test helpers: waiting for background work, and the translation stand-in server. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Runs the main looper (advancing its clock) until the condition holds; fails after 15 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Text of the latest toast (the app's toasts have a custom view), or null when none. */
    public static String latestToast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_custom_toast);
        return text.getText().toString();
    }

    private static final String KEYSTORE = System.getProperty("test.tls.dir") + "/server.p12";

    /** The translation stand-in on 127.0.0.1:443, which the test hosts file names. */
    public static TranslateStubServer startServer() throws Exception {
        TranslateStubServer server = new TranslateStubServer(KEYSTORE, "changeit", TranslateStubServer.DEFAULT_PORT);
        server.start();
        return server;
    }

    /** A server in the stand-in's place that answers every request with this status and body. */
    public static TranslateStubServer startServer(int status, String body) throws Exception {
        TranslateStubServer server = new TranslateStubServer(KEYSTORE, "changeit", TranslateStubServer.DEFAULT_PORT) {
            @Override
            protected void answer(HttpExchange exchange) throws IOException {
                send(exchange, status, "text/html; charset=UTF-8", body);
                exchange.close();
            }
        };
        server.start();
        return server;
    }
}
