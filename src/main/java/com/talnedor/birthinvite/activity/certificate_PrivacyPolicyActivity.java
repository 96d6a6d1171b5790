/*
 * Shows the privacy_policy string resource in a single TextView created in code, with no layout
 * file.
 */
package com.talnedor.birthinvite.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talnedor.birthinvite.R;

public class certificate_PrivacyPolicyActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(R.string.privacy_policy);
        setContentView(text);
    }
}
