/*
 * Robolectric tests for the launcher splash screen: where it routes after its wait, which depends
 * on the stored language, and how it updates the ad and app-opening counters it keeps in shared
 * preferences.
 */
package com.valvirel.khmerkorkhortest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.valvirel.objects.SharedPreferenceSave;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences(SharedPreferenceSave.MY_PREFS_NAME, Context.MODE_PRIVATE);

    /**
     * Opens a splash, checks that its progress bar is visible, waits, drains the main looper, then
     * requires that it has finished and returns the class it started.
     */
    private String screenAfterSplash() throws InterruptedException {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.sp_progressbar).getVisibility());
        Thread.sleep(2600);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherOpensLanguageUntilChosenThenMain() throws Exception {
        assertEquals(SplashScreenActivity.class.getName(), context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName());
        prefs.edit().putInt("numbershowads", 4).commit();
        assertEquals(LanguageActivity.class.getName(), screenAfterSplash());
        // The ad counter, set to 4 beforehand, is 0 after a splash.
        assertEquals(0, prefs.getInt("numbershowads", -1));
        prefs.edit().putInt("KH-EN", 1).commit();
        // Once a language value of 1 is stored, the splash goes to the main screen instead.
        assertEquals(MainActivity.class.getName(), screenAfterSplash());
        // A splash destroyed before its wait ends must start nothing.
        SplashScreenActivity left = Robolectric.buildActivity(SplashScreenActivity.class).setup().pause().stop().destroy().get();
        Thread.sleep(2600);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(left).getNextStartedActivity());
    }

    @Test
    public void countsOpeningsOnlyWhileRatingIsPostponed() {
        // Traced: with blater false and openapp at 3, the first opening stores 4, the second
        // resets the count to 0 and sets blater true, and later openings leave the count at 0.
        prefs.edit().putBoolean("blater", false).putInt("openapp", 3).commit();
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        assertEquals(4, prefs.getInt("openapp", -1));
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        assertEquals(0, prefs.getInt("openapp", -1));
        assertTrue(prefs.getBoolean("blater", false));
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        assertEquals(0, prefs.getInt("openapp", -1));
    }
}
