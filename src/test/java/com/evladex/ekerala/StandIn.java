package com.evladex.ekerala;

import android.os.Looper;

import com.evladex.ekerala.stubserver.ApiServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the stand-in API server, which the app reaches through the HTTP proxy
 * setting, and a bounded wait for what the app does in answer to it.
 */
public final class StandIn {

    private static ApiServer server;

    private StandIn() {
    }

    /** Starts the stand-in server once and points the app's HTTP traffic at it. */
    public static synchronized ApiServer server() {
        if (server == null) {
            server = new ApiServer();
            try {
                server.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        return server;
    }

    /**
     * Runs the main looper, its clock going on 50 ms a turn, until the condition holds; fails
     * after ten seconds.
     */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("Timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                fail("Interrupted waiting for " + what);
            }
        }
    }
}
