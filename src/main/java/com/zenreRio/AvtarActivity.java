/*
 * Reached from a tapped grid cell in MainActivity, which puts the image URL under "path"; Glide
 * loads it asynchronously, so ivAvtar stays empty until the load finishes.
 */
package com.zenreRio;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**Shows the image whose path comes under the extra "path"*/
public class AvtarActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avtar);
        Glide.with(this).load(getIntent().getStringExtra("path")).into((ImageView) findViewById(R.id.ivAvtar));
    }
}

