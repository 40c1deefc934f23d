/*
 * Activity that requests the runtime permissions named in its launching intent, forwards the
 * answers to the PermissionHelper2 singleton and then finishes.
 */
package com.velvara.permissions.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

public class PermissionActivity extends Activity {
    private void requestPermissions(Intent intent) {
        // Reads the permissions array and request code from the intent extras; without a
        // requestCode extra the code defaults to 42.
        ActivityCompat.requestPermissions(this, intent.getStringArrayExtra("permissions"), intent.getIntExtra("requestCode", 42));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Skipped when state is restored, so a recreated activity does not ask a second time.
        if (bundle == null) {
            requestPermissions(getIntent());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent arriving at a running instance starts another request with that intent's
        // extras.
        requestPermissions(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionHelper2.getInstance().handlePermissionResult(this, requestCode, permissions, grantResults);
        // Finishes after every result.
        finish();
    }
}
