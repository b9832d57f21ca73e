/*
 * Settings screen that shows and saves the language-dependent labels, the sound and vibration
 * toggles and the difficulty level, all kept in the shared preferences file named in
 * SharedPreferenceSave. onCreate registers every name in array_sound with SoundManager, then init
 * binds the views and restores their stored state, then setEventListener attaches the handlers.
 * Each change is written back at once with commit. A stored "KH-EN" of 2 switches labels to the
 * English strings; any other value keeps the default ones. Leaving through back or the language
 * label starts another activity and finishes this one.
 */
package com.valvirel.khmerkorkhortest;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import com.valvirel.objects.SharedPreferenceSave;
import com.valvirel.objects.SoundManager;

public class SettingClass extends AppCompatActivity implements View.OnClickListener {
    private TextView textViewSetting, textViewVibrator, textViewSound,textViewLanguage;
    private ToggleButton toggleButtonSound, toggleButtonVibrator;
    private Button btnBack;
    private RadioGroup radioGroup;
    private RadioButton radioButton, rdnormal, rdhard,rdMedium;
    private SharedPreferenceSave sharedPreferenceSave;
    private SharedPreferences prefs;
    private int checkLanguageNumber;
    private int rdcheckedID;
    private SoundManager soundManager;
    private String[] sound;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        sharedPreferenceSave = new SharedPreferenceSave();
        prefs = getSharedPreferences(SharedPreferenceSave.MY_PREFS_NAME, MODE_PRIVATE);
        // Defaults to 0 when no language has been stored, so only an explicit 2 selects English.
        checkLanguageNumber = prefs.getInt("KH-EN", 0);
        soundManager = new SoundManager(SettingClass.this);
        sound = getResources().getStringArray(R.array.array_sound);
        for (String s : sound) {
            // getIdentifier returns 0 when no raw resource has that name, and that 0 is what gets
            // registered.
            int resId = getResources().getIdentifier(s, "raw", getPackageName());
            soundManager.addSound(s, resId);
        }
        // init must run first because setEventListener attaches to views that init assigns; the
        // radio state restored in init is set before the listener exists, so restoring neither
        // saves nor shows a toast.
        init();
        setEventListener();
    }

    private void init() {
        textViewSetting = findViewById(R.id.txtsetting);
        textViewVibrator = findViewById(R.id.txtvibrator_setting);
        textViewSound = findViewById(R.id.txtsound_setting);
        textViewLanguage = findViewById(R.id.txtlanguage);
        textViewLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingClass.this,LanguageActivity.class));
                overridePendingTransition(R.anim.fade_in,R.anim.fade_in);
                // Finishing here keeps this screen off the back stack while the language screen is
                // open.
                finish();
            }
        });
        // Detect Language and update it
        if (checkLanguageNumber != 2) {
            textViewVibrator.setText(getString(R.string.setting_shake));
            textViewSound.setText(getString(R.string.setting_voice));
            textViewSetting.setText(getString(R.string.setting_title));
        } else {
            textViewVibrator.setText(getString(R.string.setting_shake_en));
            textViewSound.setText(getString(R.string.setting_voice_en));
            textViewSetting.setText(getString(R.string.setting_title_en));
        }
        toggleButtonSound = findViewById(R.id.togglebtnSound);
        // Both toggles default to on when nothing has been stored.
        toggleButtonSound.setChecked(prefs.getBoolean("toggleButton", true));
        toggleButtonVibrator = findViewById(R.id.togglebtnVibrator);
        toggleButtonVibrator.setChecked(prefs.getBoolean("toggleButtonVibrator", true));
        btnBack = findViewById(R.id.btnback_setting);
        // rdcheckedID is still 0 here, so a missing "RdNumber" gives 0 and falls to the else
        // branch below.
        rdcheckedID = prefs.getInt("RdNumber", rdcheckedID);
        radioGroup = findViewById(R.id.radio);
        rdnormal = findViewById(R.id.rdnormal);
        rdMedium = findViewById(R.id.rdmedium);
        rdhard = findViewById(R.id.rdhard);
        if (checkLanguageNumber == 2) {
            rdnormal.setText(R.string.level1_en);
            rdMedium.setText(R.string.level2_en);
            rdhard.setText(R.string.level3_en);
        }
        // Stored values 1, 2 and 3 map to normal, medium and hard; any other value, such as 0 on
        // first run, checks normal.
        if (rdcheckedID == 1) {
            rdnormal.setChecked(true);
        } else if (rdcheckedID == 2) {
            rdMedium.setChecked(true);
        } else if (rdcheckedID == 3) {
            rdhard.setChecked(true);
        } else {
            rdnormal.setChecked(true);
        }

    }

    private void setEventListener() {
        toggleButtonSound.setOnClickListener(this);
        toggleButtonVibrator.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                int selectId = radioGroup.getCheckedRadioButtonId();
                radioButton = findViewById(selectId);
                String level = radioButton.getText().toString();
                int rdnumber;
                // The level is found from the button's text, so both the default and the English
                // label are compared; for example an English label equal to level2_en saves 2, and
                // any text matching neither level 1 nor level 2 saves 3.
                if (level.equalsIgnoreCase(getString(R.string.level1)) || level.equalsIgnoreCase(getString(R.string.level1_en))) {
                    rdnumber = 1;
                } else if (level.equalsIgnoreCase(getString(R.string.level2)) || level.equalsIgnoreCase(getString(R.string.level2_en))) {
                    rdnumber = 2;
                } else {
                    rdnumber = 3;
                }
                SharedPreferences.Editor editor = getSharedPreferences(SharedPreferenceSave.MY_PREFS_NAME, MODE_PRIVATE).edit();
                editor.putInt("RdNumber", rdnumber);
                // commit writes synchronously, so the level is stored before the toast appears.
                editor.commit();
                Toast.makeText(SettingClass.this, radioButton.getText(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    //handle clicks on the buttons
    @Override
    public void onClick(View view) {
        // One editor is opened per click, including for the back button where it stays unused.
        SharedPreferences.Editor editor = getSharedPreferences(SharedPreferenceSave.MY_PREFS_NAME, MODE_PRIVATE).edit();
        switch (view.getId()) {
            case R.id.btnback_setting:
                // Delegates to onBackPressed so both exits reopen MainActivity.
                onBackPressed();
                break;
            case R.id.togglebtnSound:
                // ToggleButton flips its checked state before the click listener runs, so
                // isChecked is the new value being saved.
                editor.putBoolean("toggleButton", toggleButtonSound.isChecked());
                editor.commit();
                break;
            case R.id.togglebtnVibrator:
                editor.putBoolean("toggleButtonVibrator", toggleButtonVibrator.isChecked());
                editor.commit();
                break;
        }
    }

    //finish this activity and go back to MainActivity
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // MainActivity is started explicitly, so back always lands on a fresh main screen instead
        // of whatever lies below in the stack.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        overridePendingTransition(R.anim.alpha, R.anim.alpha);
    }
}
