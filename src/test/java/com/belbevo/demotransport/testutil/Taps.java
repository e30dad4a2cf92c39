/*
 * Taps the app's UI in Robolectric tests. tile() starts MainActivity the way the login does, lets
 * TestLogin.settle and the main looper bring in the dashboard, lays out the grid and taps the tile
 * with the given title. click() and enableTaps() set ButterKnife's static debounce flag by
 * reflection before a tap, so that a tap left over from an earlier test cannot swallow this one.
 */
package com.belbevo.demotransport.testutil;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.MainActivity;

import org.robolectric.Robolectric;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** A user's taps: on a dashboard tile by its title, and on a view. */
public final class Taps {

    private Taps() {
    }

    /**
     * Opens the main screen as the login does, lets it take the stored dashboard items (hidden ones
     * leave the grid), taps the tile with this title and returns the screen that the tap starts.
     */
    public static Intent tile(String title) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", "SPLASH")).setup().get();
        // Five rounds of settling, each with 100 ms more clock, so the grid's items have loaded
        // before it is read.
        for (int i = 0; i < 5; i++) {
            TestLogin.settle();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // The loop above has drained the screens started while loading, so the intent returned
        // below can only come from the tile.
        RecyclerView grid = main.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.recyclerView);
        // A RecyclerView creates only the children its height holds; making it 40000 px tall lays
        // out every tile, so the search below sees them all.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 40000);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (title.equals(((TextView) grid.getChildAt(i).findViewById(R.id.title)).getText().toString())) {
                grid.getChildAt(i).performClick();
                // Null when the tile starts no screen.
                return shadowOf(main).getNextStartedActivity();
            }
        }
        throw new AssertionError("No tile " + title + " on the dashboard");
    }

    /** A tap on the view, taps let through first. */
    public static void click(View view) {
        enableTaps();
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * ButterKnife's bound clicks ignore a tap until the main looper has run after the previous one
     * (a static flag that outlives a test): sets the flag.
     */
    public static void enableTaps() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            // Raised when the field is missing or cannot be set.
            throw new AssertionError(e);
        }
    }
}
