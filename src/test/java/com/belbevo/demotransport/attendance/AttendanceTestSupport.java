package com.belbevo.demotransport.attendance;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Waiting for the stand-in server's answers (they arrive on OkHttp's threads and are posted to the
 * main looper; the screens' own delayed posts run as the looper's clock moves on) and reading what
 * a list shows.
 */
final class AttendanceTestSupport {

    private AttendanceTestSupport() {
    }

    static void waitFor(BooleanSupplier condition) {
        long giveUp = System.currentTimeMillis() + 20000;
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

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The rows a RecyclerView has laid out, after a layout pass. */
    static int rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildCount();
    }

    /** The text of a view in the row at this position. */
    static String rowText(RecyclerView list, int position, int id) {
        rows(list);
        return text(list.getLayoutManager().findViewByPosition(position), id);
    }

    /**
     * A tap. ButterKnife's debounced click listeners share one flag that a posted runnable sets
     * again after each click; a test that ended before that runnable ran leaves it off, so it is
     * set again first.
     */
    static void click(View view) {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
