/*
 * Launch screen that reads the stored language and rating flags, resets "numbershowads" to 0,
 * counts openings while a rating is pending and postponed, then after WAIT_TIME opens the language
 * screen or the main screen. The Timer fires on its own thread, so navigation is posted back to
 * the UI thread, and onDestroy cancels it. The editor field is shared by onCreate and openApp.
 */
package com.valvirel.khmerkorkhortest;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.valvirel.objects.SharedPreferenceSave;

import java.util.Timer;
import java.util.TimerTask;

public class SplashScreenActivity extends AppCompatActivity {
    /**
     * Delay in milliseconds before leaving the splash screen.
     */
    private static final int WAIT_TIME = 2500;
    private Timer waitTimer;
    private SharedPreferenceSave sharedPreferenceSave;
    private SharedPreferences prefs;
    private boolean booleanRateApp, booleanLater;
    private int numberOpenApp, numbernew, numberToShowAd, checkLanguageNumber;
    SharedPreferences.Editor editor;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        progressBar = findViewById(R.id.sp_progressbar);
        sharedPreferenceSave = new SharedPreferenceSave();
        prefs = getSharedPreferences(SharedPreferenceSave.MY_PREFS_NAME, MODE_PRIVATE);
        // Both flags default to true, so on a first launch openApp is not called.
        booleanRateApp = prefs.getBoolean("brateapp", true);
        booleanLater = prefs.getBoolean("blater", true);
        numberOpenApp = prefs.getInt("openapp", 0);
        numberToShowAd = prefs.getInt("numbershowads", 0);
        checkLanguageNumber = prefs.getInt("KH-EN", 0);
        //reset the ad show counter
        editor = getSharedPreferences(SharedPreferenceSave.MY_PREFS_NAME, MODE_PRIVATE).edit();
        // Runs on every launch, after the old value has been read into numberToShowAd.
        editor.putInt("numbershowads", 0);
        editor.commit();
        //count app openings while rating is pending and postponed
        if (booleanRateApp) {
            // Openings are counted only when "brateapp" is true and "blater" is false.
            if (!booleanLater) {
                openApp();
            }
        }
        waitTimer = new Timer();
        waitTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Starting activities and touching the progress bar must happen on the main
                // thread, not the Timer's.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startMainActivity();
                    }
                });
            }
        }, WAIT_TIME);
    }

    @Override
    protected void onDestroy() {
        // Cancelling drops the pending task if the activity is destroyed within 2500 ms, so it
        // cannot navigate afterwards.
        waitTimer.cancel();
        super.onDestroy();
    }

    //start LanguageActivity or MainActivity
    private void startMainActivity() {
        //check language number
        if (checkLanguageNumber == 0) {
            // A "KH-EN" of 0, as on first launch, means no language was chosen yet.
            startActivity(new Intent(SplashScreenActivity.this, LanguageActivity.class));
        } else {
            startActivity(new Intent(SplashScreenActivity.this, MainActivity.class));
        }
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_in);
        progressBar.setVisibility(View.GONE);
        finish();
    }

    //count app openings; after the fifth, reset the counter and set "blater" again
    private void openApp() {
        // Example: a stored 4 becomes 5 and is saved, then the check below writes 0 and sets
        // "blater" true, which stops counting on later launches until "blater" is false again.
        numberOpenApp += 1;
        editor.putInt("openapp", numberOpenApp);
        editor.commit();
        if (numberOpenApp == 5) {
            numbernew = 0;
            editor.putInt("openapp", 0);
            editor.putBoolean("blater", true);
            editor.commit();
        }
    }
}
