/*
 * Renders a template's launch extras as one TextView created in code: the zip name with its
 * fromAssets flag, then the background image, the full image and the details JSON, each on its own
 * line.
 */
package com.talnedor.birthinvite.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

// Shows the template that Home handed on.
public class certificate_MainActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // An absent string extra shows as the word null, and an absent fromAssets shows 0.
        text.setText(getIntent().getStringExtra("zip_name") + " (fromAssets " + getIntent().getIntExtra("fromAssets", 0) + ")\n"
                + getIntent().getStringExtra("bg_image") + "\n" + getIntent().getStringExtra("full_image") + "\n"
                + getIntent().getStringExtra("details_jsonarray"));
        setContentView(text);
    }
}
