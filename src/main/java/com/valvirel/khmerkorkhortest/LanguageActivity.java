/*
 * Registers one click handler for both language buttons; the handler stores which button was
 * pressed in the app's shared preference file, then starts the main screen with a fade and
 * finishes, so Back does not return to the choice.
 */
package com.valvirel.khmerkorkhortest;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.valvirel.objects.SharedPreferenceSave;

/**
 * Saves the chosen language as "KH-EN": 1 for Khmer, 2 for English. It then opens MainActivity.
 */
public class LanguageActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        findViewById(R.id.btnkhmer).setOnClickListener(this);
        findViewById(R.id.btnenglish).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        SharedPreferences.Editor editor = getSharedPreferences(SharedPreferenceSave.MY_PREFS_NAME, MODE_PRIVATE).edit();
        // Only the English button yields 2; any other view sent here is stored as 1.
        editor.putInt("KH-EN", view.getId() == R.id.btnenglish ? 2 : 1);
        editor.commit();
        startActivity(new Intent(LanguageActivity.this, MainActivity.class));
        overridePendingTransition(R.anim.fade_in, R.anim.fade_in);
        finish();
    }
}
