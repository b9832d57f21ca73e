/*
 * Robolectric tests that drive the language screen and the main screen through real clicks and
 * check the stored language and the screen each one starts.
 */
package com.valvirel.khmerkorkhortest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.valvirel.objects.SharedPreferenceSave;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LanguageAndMainActivityTest {

    /**
     * Builds a fully set-up language screen, clicks the given button, checks that it finishes and
     * starts MainActivity, then returns the stored value, or 0 if nothing was written.
     */
    private int chooseLanguage(int buttonId) {
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        language.findViewById(buttonId).performClick();
        assertTrue(language.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(language).getNextStartedActivity().getComponent().getClassName());
        return RuntimeEnvironment.getApplication().getSharedPreferences(SharedPreferenceSave.MY_PREFS_NAME, Context.MODE_PRIVATE).getInt("KH-EN", 0);
    }

    @Test
    public void choiceIsSavedAndMainOpens() {
        assertEquals(2, chooseLanguage(R.id.btnenglish));
        // Running English first and Khmer second shows that a later choice overwrites the earlier
        // value, giving 2 then 1.
        assertEquals(1, chooseLanguage(R.id.btnkhmer));
    }

    @Test
    public void mainButtonOpensSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnsetting).performClick();
        assertTrue(main.isFinishing());
        assertEquals(SettingClass.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
