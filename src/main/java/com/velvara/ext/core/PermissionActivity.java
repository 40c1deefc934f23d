/*
 * Relays one permission request to the system. It reads the permission list and request code from
 * the Intent that started it, asks for those permissions, then hands the system's answer to
 * PermissionManager and finishes itself.
 */
package com.velvara.ext.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

/**
 * <p>请求权限中间层</p>
 */

public class PermissionActivity extends Activity {
    private void requestFromIntent(Intent intent) {
        String[] permissions = intent.getStringArrayExtra("permissions");
        // 42 applies only when the Intent lacks a requestCode extra; PermissionManager always sets
        // one, so its own code comes back and matches in dispatchResult.
        int requestCode = intent.getIntExtra("requestCode", 42);
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when the Activity is being recreated, so the request is not issued a second time
        // while the first is still pending.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            this.requestFromIntent(intent);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void onNewIntent(Intent intent) {
        // A new Intent delivered to this running instance triggers a fresh request with that
        // Intent's permissions and code.
        this.requestFromIntent(intent);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionManager.getInstance().dispatchResult(this, requestCode, permissions, grantResults);
        // Finishing after the dispatch closes this relay screen, so the user is returned to the
        // Activity that asked.
        this.finish();
    }
}
