/*
 * Decodes the file named by the filepath extra into a bitmap and makes an ImageView holding it the
 * whole content view.
 */
package com.talnedor.birthinvite.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

// Shows the saved image at the path that was handed on.
public class certificate_PreviewImageActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        // decodeFile gives null for a missing or non-image file, which leaves the view blank.
        image.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("filepath")));
        setContentView(image);
    }
}
