/*
 * Command-line entry that runs one screen or the audio example inside Robolectric by passing the
 * choice to a JUnit test through a system property. main stores the first argument, runs Host with
 * JUnitCore, prints any failure messages and exits with 0 on success and 1 otherwise. Host either
 * calls AudioExample.run, or builds the named Activity and prints each child of
 * android.R.id.content with its class, size, gravity and background, followed by any log lines
 * from the banner listeners.
 */
package com.dalsaren.breakouttrading;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import audio.AudioExample;

/**
 * Starts a screen (Activity2 ... Activity10), or the audio example ("audio"), under Robolectric, the
 * Android host here, and prints what it shows.
 */
public final class Start {

    public static void main(String[] args) {
        // JUnitCore creates Host itself and passes it no arguments, so the name goes through a
        // property; with no argument it is empty and the test fails with the usage message.
        System.setProperty("start.name", args.length > 0 ? args[0] : "");
        Result result = JUnitCore.runClasses(Host.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getMessage());
        }
        // Status 1 covers any failure, a bad screen name included.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static final class Host {

        @Test
        public void start() throws Exception {
            String name = System.getProperty("start.name");
            if (name.equals("audio")) {
                AudioExample.run();
                return;
            }
            // Accepts only Activity2 to Activity9 and Activity10; Activity1 or Activity11 fails
            // here, before any class lookup.
            if (!name.matches("Activity([2-9]|10)")) {
                throw new IllegalArgumentException("No screen named '" + name + "': name one of Activity2 ... Activity10, or audio");
            }
            // Looks the name up in Start's own package.
            Class<? extends Activity> screen = Class.forName(Start.class.getPackage().getName() + "." + name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            System.out.println(name + ": android.R.id.content holds " + content.getChildCount() + " views");
            for (int i = 0; i < content.getChildCount(); i++) {
                View view = content.getChildAt(i);
                String line = "  " + i + ": " + view.getClass().getName() + " " + view.getWidth() + "x" + view.getHeight() + " px";
                // Skips -1, FrameLayout's unspecified gravity; the pattern binds params only when
                // they are FrameLayout params.
                if (view.getLayoutParams() instanceof FrameLayout.LayoutParams params && params.gravity != -1) {
                    line += ", gravity " + params.gravity;
                }
                if (view.getBackground() instanceof ColorDrawable background) {
                    // Prints ARGB as eight hex digits, so white shows as #FFFFFFFF.
                    line += String.format(", background #%08X", background.getColor());
                }
                System.out.println(line);
            }
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                // Only tags with the listener prefix are printed, which covers BannerAdListenerOne
                // through Nine.
                if (item.tag.startsWith("BannerAdListener")) {
                    System.out.println("  " + item.tag + " logged: " + item.msg);
                }
            }
        }
    }
}
