/*
 * Inflates activity_ads, stores its banner container, then hands control to the inherited consent
 * check.
 */
package com.valretra.collage.photo.editor.activities;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.valretra.collage.photo.editor.R;

public class MirrorImageActivity extends BaseActivity {

    /**
     * Every onCreate overwrites this field, so it points at the newest instance's container.
     */
    static LinearLayout linearAdsBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads);
        linearAdsBanner = findViewById(R.id.linearAdsBanner);
        checkForConsent(this);
    }
}
