/*
 * Shared helpers for the records tests. They advance the main looper until a condition holds, set
 * a Wi-Fi connection, force layout passes, and read row text from RecyclerViews. Answers from the
 * SchoolServer arrive as looper work, so every test polls through waitFor rather than asserting
 * right away.
 */
package com.belbevo.demotransport.records;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belbevo.demotransport.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Waiting for the stand-in server's answers on the main looper, and reading a list's rows. */
final class RecordsTestSupport {

    private RecordsTestSupport() {
    }

    /**
     * Each round idles the main looper for 100 ms of looper time, then tests the condition, then
     * sleeps 50 ms of real time so work on other threads can finish. It gives up after 30 seconds
     * of wall time, and an interrupt is turned into an AssertionError.
     */
    static void waitFor(BooleanSupplier condition) {
        long giveUp = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > giveUp) throw new AssertionError("Timed out waiting for the screen");
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the server's answers arrive and be stored in the local tables. */
    static void settle() {
        long until = System.currentTimeMillis() + 3000;
        // A time-only condition, so this keeps running the looper for about three real seconds
        // when there is no visible signal to wait for.
        waitFor(() -> System.currentTimeMillis() > until);
    }

    /** A Wi-Fi connection, which the screens that need a fast connection ask for. */
    static void onWifi() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Sets the active network to a connected Wi-Fi network for the whole application.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** A layout pass, so that the list's rows exist as child views. */
    static void layout(RecyclerView list) {
        // Exact 1080 by 4000 pixels. Only rows that fit in this height become children, so a row
        // at, say, position 45 of 100-pixel rows would not exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** The text of a view in the row at this position, after a layout pass. */
    static String rowText(RecyclerView list, int position, int id) {
        layout(list);
        // findViewByPosition returns null for a row that is not laid out, and the next line would
        // then throw a NullPointerException.
        View row = list.getLayoutManager().findViewByPosition(position);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Picks the form of this name in FeedbackActivity's chooser, once it shows. */
    static void pickFeedback(String name) {
        // Waits until the latest dialog is the chooser, identified by its statusRecyclerView,
        // rather than just any dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.statusRecyclerView) != null);
        RecyclerView forms = ShadowDialog.getLatestDialog().findViewById(R.id.statusRecyclerView);
        layout(forms);
        for (int i = 0; i < forms.getChildCount(); i++) {
            TextView form = forms.getChildAt(i).findViewById(R.id.tvText);
            // Every row with an exact text match is clicked, so a duplicate name gets clicked once
            // per matching row.
            if (form.getText().toString().equals(name)) form.performClick();
        }
    }

    /**
     * A RecyclerView with no adapter yet counts as 0 items, so waits for an empty or loading list
     * never throw.
     */
    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
