/*
 * Sets its layout and calls finish immediately in onCreate, so each launch closes the activity
 * right after creation.
 */
package com.lanririo.driver.activity;

import android.app.Activity;
import android.os.Bundle;

import com.lanririo.driver.R;

public class TranslucentActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /// 透明的Activity
        setContentView(R.layout.activity_translucent_view);
        finish();
    }
}
