/*
 * Builds the main screen and sets its settings button label from the stored language before wiring
 * the click that replaces this screen with the settings screen.
 */
package com.valvirel.khmerkorkhortest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.valvirel.objects.SharedPreferenceSave;

/**
 * The main screen: its one button, labelled with the settings title, opens SettingClass.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Button btnSetting = findViewById(R.id.btnsetting);
        // An unset key reads as 0, so only a stored 2 picks English; 0, 1 or any other value keeps
        // the Khmer title.
        boolean english = getSharedPreferences(SharedPreferenceSave.MY_PREFS_NAME, MODE_PRIVATE).getInt("KH-EN", 0) == 2;
        btnSetting.setText(english ? R.string.setting_title_en : R.string.setting_title);
        btnSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, SettingClass.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_in);
                // Finishing drops the main screen from the back stack.
                finish();
            }
        });
    }
}
