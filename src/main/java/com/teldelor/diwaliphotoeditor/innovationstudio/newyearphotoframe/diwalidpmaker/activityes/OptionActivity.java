/*
 * Records the screen size in static fields for other screens to read, and sends each of the two
 * buttons to its activity.
 */
package com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.activityes;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.R;

/**
 * The launcher: opens the editor or My creations.
 */
public class OptionActivity extends AppCompatActivity {
    // the screen's size in pixels, MainActivity's bounds for decoding a picked photo
    public static int width;
    public static int height;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_option);
        // These statics are written on every creation, so other screens see 0 until OptionActivity
        // has run once; a decode bound such as max(width, height) depends on that.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        findViewById(R.id.btn_editor).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The activity is started plainly, not for a result, so the launcher stays below
                // it on the back stack.
                OptionActivity.this.startActivity(new Intent(OptionActivity.this, MainActivity.class));
            }
        });
        findViewById(R.id.btn_creations).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                OptionActivity.this.startActivity(new Intent(OptionActivity.this, xtra.class));
            }
        });
    }
}
