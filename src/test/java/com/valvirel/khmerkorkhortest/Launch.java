/*
 * Resolves the launcher activity from the package manager rather than naming a class, so it
 * follows whatever the manifest declares; it asserts nothing and fails only if a step throws.
 */
package com.valvirel.khmerkorkhortest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start, hosted by Robolectric: runs the launcher activity and prints where it leads. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launch intent is passed in so the activity receives the same intent as a real
        // launch.
        Activity splash = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        Thread.sleep(2600);
        shadowOf(Looper.getMainLooper()).idle();
        // If nothing was started, getNextStartedActivity returns null and this line throws.
        System.out.println("Reached " + shadowOf(splash).getNextStartedActivity().getComponent().getShortClassName());
    }
}
