/*
 * Drives the app from its launcher to whichever screen ends up in front and records that screen.
 * It waits for the launcher's first started intent with StartTest.next. It then rebuilds each
 * started activity from its own intent, up to five hops, settling briefly after each one. Finally
 * it walks the front screen's view tree for visible texts and draws its decor view into a PNG
 * file.
 */
package com.belbevo.demotransport.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import com.belbevo.demotransport.activities.SplashActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (build/start.sh), not a test: starts the stand-in school server,
 * launches the launcher (SplashActivity) as the device would, lets it route past its splash delay,
 * follows each screen that the one in front starts, then prints the screen in front (its activity
 * and visible texts) and draws it into target/start-screen.png. Surefire runs it only when asked
 * for by -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws IOException, ClassNotFoundException {
        // Called by hand because this class does not extend StartTest, so that @Before never runs
        // here; it resets preferences, the database, the network and the push token first.
        new StartTest().freshInstall();
        Activity front = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The launcher's first hop is awaited for up to 30 s and fails the run if nothing starts.
        Intent next = StartTest.next(front);
        // Later hops take only what was already started, without waiting. A screen that starts its
        // successor late ends the chain, and the cap of five stops screens that keep starting each
        // other.
        for (int hops = 0; next != null && hops < 5; hops++) {
            // The activity is built with the very intent it was started with, so its extras reach
            // it. asSubclass throws ClassCastException if the component is not an Activity.
            front = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            StartTest.settleBriefly();
            next = shadowOf(front).getNextStartedActivity();
        }
        View screen = front.getWindow().getDecorView();
        System.out.println("Screen in front: " + front.getClass().getSimpleName());
        printTexts(screen);
        // createBitmap rejects a width or height of 0, so a decor view that was never laid out
        // (0x0) gets a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // GONE and INVISIBLE views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint instead; when both are empty nothing is printed.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) System.out.println("  [" + view.getClass().getSimpleName() + "] " + shown);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
