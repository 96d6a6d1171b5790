package com.talnedor.birthinvite.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

// Shows the category that Home handed on: its name and the link of its templates.
public class certificate_SelectCertificateActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("name") + "\n" + getIntent().getStringExtra("link"));
        setContentView(text);
    }
}
