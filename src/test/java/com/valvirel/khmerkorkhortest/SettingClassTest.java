/*
 * Robolectric tests for the settings screen: each one opens fresh activities against the shared
 * preference file and checks the labels in each language, how the switches and level are saved,
 * the toasts shown, navigation and the registered sounds.
 */
package com.valvirel.khmerkorkhortest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.valvirel.objects.SharedPreferenceSave;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SettingClassTest {
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(SharedPreferenceSave.MY_PREFS_NAME, Context.MODE_PRIVATE);

    /**
     * Each call builds a new fully set-up activity, so it reads whatever the preferences hold at
     * that moment.
     */
    private SettingClass open() {
        return Robolectric.buildActivity(SettingClass.class).setup().get();
    }

    /**
     * Joins the texts of the title, the two switch labels and the three level buttons, each
     * followed by a comma, in that fixed order.
     */
    private String labels(SettingClass setting) {
        StringBuilder texts = new StringBuilder();
        for (int id : new int[] {R.id.txtsetting, R.id.txtsound_setting, R.id.txtvibrator_setting, R.id.rdnormal, R.id.rdmedium, R.id.rdhard}) {
            texts.append(((TextView) setting.findViewById(id)).getText()).append(',');
        }
        return texts.toString();
    }

    private boolean checked(SettingClass setting, int id) {
        return ((CompoundButton) setting.findViewById(id)).isChecked();
    }

    @Test
    public void labelsAreKhmerUnlessLanguageIsTwo() {
        // With no language stored the labels are Khmer.
        assertEquals("ការកំណត់,សំឡេង,ញ័រ,ធម្មតា,មធ្យម,ពិបាក,", labels(open()));
        prefs.edit().putInt("KH-EN", 2).commit();
        assertEquals("Setting,Sound,Vibration,Normal,Medium,Hard,", labels(open()));
    }

    @Test
    public void switchesAreOnByDefaultAndSavedForReopen() {
        SettingClass setting = open();
        assertTrue(checked(setting, R.id.togglebtnSound) && checked(setting, R.id.togglebtnVibrator));
        setting.findViewById(R.id.togglebtnSound).performClick();
        // Reading with a default of true means false can only come from a written value.
        assertFalse(prefs.getBoolean("toggleButton", true));
        // Toggling sound must not write the vibration key.
        assertFalse(prefs.contains("toggleButtonVibrator"));
        setting.findViewById(R.id.togglebtnVibrator).performClick();
        assertFalse(prefs.getBoolean("toggleButtonVibrator", true));
        setting = open();
        // A fresh activity shows both switches off, so their state is restored from the saved
        // keys.
        assertFalse(checked(setting, R.id.togglebtnSound) || checked(setting, R.id.togglebtnVibrator));
    }

    @Test
    public void levelIsSavedWithToastAndRestoredSilently() {
        SettingClass setting = open();
        assertTrue(checked(setting, R.id.rdnormal));
        setting.findViewById(R.id.rdhard).performClick();
        // The hard level is stored as 3, medium as 2.
        assertEquals(3, prefs.getInt("RdNumber", 0));
        // The toast repeats the chosen level's label in the current language.
        assertEquals("ពិបាក", ShadowToast.getTextOfLatestToast());
        prefs.edit().putInt("KH-EN", 2).commit();
        open().findViewById(R.id.rdmedium).performClick();
        assertEquals(2, prefs.getInt("RdNumber", 0));
        assertEquals("Medium", ShadowToast.getTextOfLatestToast());
        // Clearing the toast record means the count below reflects only the next opening.
        ShadowToast.reset();
        assertTrue(checked(open(), R.id.rdmedium));
        // Restoring the saved level on opening shows no toast.
        assertEquals(0, ShadowToast.shownToastCount());
        prefs.edit().putInt("RdNumber", 7).commit();
        // An out-of-range level such as 7 falls back to Normal.
        assertTrue(checked(open(), R.id.rdnormal));
    }

    @Test
    public void languageLinkAndBackLeaveSettings() {
        SettingClass setting = open();
        setting.findViewById(R.id.txtlanguage).performClick();
        assertTrue(setting.isFinishing());
        assertEquals(LanguageActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        setting = open();
        setting.findViewById(R.id.btnback_setting).performClick();
        assertTrue(setting.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void everySoundNameIsRegisteredWithItsRawId() {
        // Reads the activity's private soundManager field and its sounds map by reflection, so
        // renaming either field breaks this test.
        Map<String, Integer> sounds = ReflectionHelpers.getField(ReflectionHelpers.getField(open(), "soundManager"), "sounds");
        // Exactly two names must be registered, each with its matching raw id.
        assertEquals(Map.of("correct", R.raw.correct, "wrong", R.raw.wrong), sounds);
    }
}
