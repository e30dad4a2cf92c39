/*
 * Helpers shared by the fee tests: they switch the connection to Wi-Fi, tap through a click
 * binding, poll the main looper until a condition holds, read a TextView's text, fetch a page over
 * HTTP, and lay out a RecyclerView so that its rows exist as views. waitFor is how every test lets
 * asynchronous loads and delayed reloads finish. row and rows force a measure and layout pass
 * first, because a list that has not been laid out has no row views to find.
 */
package com.belbevo.demotransport.fee;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;


import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Waiting for the stand-in server's answers and the screens' delayed reloads, and reading what a
 * screen or a list shows.
 */
final class FeeTestSupport {

    private FeeTestSupport() {
    }

    /** A Wi-Fi connection: Robolectric's default one counts as slow for isConnectionFast. */
    static void onWifi() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow's active network is replaced with a connected Wi-Fi network of subtype 0 that
        // reports itself available.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * A tap through a ButterKnife click binding: its listener takes one click until a posted
     * runnable lets the next one through, so the main looper runs after each tap. The flag is
     * static, and a test that ended before that runnable ran leaves it shut, so it is opened first.
     */
    static void click(View view) {
        com.belbevo.demotransport.testutil.Taps.enableTaps();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, its clock moving on, until the condition holds. */
    static void waitFor(BooleanSupplier condition) {
        // The deadline is 30 seconds of real time, separate from the looper's clock; it bounds the
        // wait for work on other threads, such as server replies.
        long giveUp = System.currentTimeMillis() + 30000;
        while (true) {
            // Each round moves the simulated clock on by 100 ms so that delayed posts run; the
            // condition is only checked after this, so even a condition that already holds costs
            // one idle step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > giveUp) throw new AssertionError("Timed out waiting for the screen");
            try {
                // The sleep gives background threads real time to finish, since idleFor only moves
                // the simulated clock.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of leaving the wait loop silently.
                throw new AssertionError(e);
            }
        }
    }

    static String text(View root, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if root
        // has no view with that id.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        // The search starts at the decor view, so ids anywhere in the activity's window are found.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The server's answer for an address that the app opens in the browser: its content type, a line break, its body. */
    static String page(String address) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            try (InputStream in = connection.getInputStream()) {
                // Content type and body are joined by a newline so that callers can check the type
                // with startsWith and the body with contains; the body is always decoded as UTF-8.
                return connection.getContentType() + "\n" + new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            // Any IOException, including one that getInputStream throws for an error status,
            // becomes an assertion failure that names the address.
            throw new AssertionError(address + " is not served", e);
        }
    }

    /** The rows a RecyclerView has laid out, after a layout pass. */
    static int rows(RecyclerView list) {
        // The fixed 1080 by 4000 pixel bounds are tall enough for the few rows these tests read; a
        // row lying below that height is not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildCount();
    }

    /** The row at this position, laid out. */
    static View row(RecyclerView list, int position) {
        rows(list);
        // Returns null when the position was not laid out in that pass.
        return list.getLayoutManager().findViewByPosition(position);
    }
}
