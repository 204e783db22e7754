/*
 * Walks the app from its launcher screen through at most five screens, printing each screen's text
 * and saving its picture under a numbered name.
 */
package com.nordalia.app;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (README): starts the app as Android does, grants its permissions as a user
 * would, and follows the screens it routes to, printing what each shows and saving a PNG of it in
 * target/screens. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity screen = AppDriver.launch();
        AppDriver.grantRequested(screen);
        // Stops after five screens or when follow finds no further screen of this app.
        for (int n = 1; screen != null && n <= 5; n++) {
            // 1.5 s lets the splash's delayed routing run, the same wait StartRoutingTest relies
            // on.
            AppDriver.idleFor(1500);
            // The number prefix keeps the files in walk order and distinct when a screen class
            // repeats.
            String name = n + "-" + screen.getClass().getSimpleName();
            System.out.println("== screen " + name + " ==\n" + AppDriver.describe(screen));
            AppDriver.screenshot(screen, new File("target/screens/" + name + ".png"));
            screen = AppDriver.follow(screen);
        }
    }
}
