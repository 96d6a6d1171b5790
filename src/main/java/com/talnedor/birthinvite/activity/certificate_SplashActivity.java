/*
 * Opens three private preference files into static fields for other screens to read, then starts
 * the home activity and finishes itself, so Back from home does not come back here.
 */
package com.talnedor.birthinvite.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class certificate_SplashActivity extends AppCompatActivity {
    // Read by certificate_HomeActivity to build the categories request's securedTag.
    public static SharedPreferences prefs;
    public static SharedPreferences preferences;
    public static SharedPreferences sharedPreferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = getSharedPreferences("firstrun", MODE_PRIVATE);
        preferences = getSharedPreferences("internet", MODE_PRIVATE);
        sharedPreferences = getSharedPreferences("rate_us", MODE_PRIVATE);
        // The fields are assigned before home is started, so home can read prefs during its own
        // onCreate.
        startActivity(new Intent(certificate_SplashActivity.this, certificate_HomeActivity.class));
        finish();
    }
}
