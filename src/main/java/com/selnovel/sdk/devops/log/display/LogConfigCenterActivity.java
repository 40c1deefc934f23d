/*
 * Shows the activity_log_config_center layout and adds no behaviour of its own; the screen's work
 * lives in that layout's views.
 */
package com.selnovel.sdk.devops.log.display;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import p0.LayoutIds;

public class LogConfigCenterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_log_config_center);
    }
}
