/*
 * Hosts a WebView from its layout and hands it, this activity and its Lifecycle to a
 * DHBWebViewBridge; activity results are forwarded to that bridge, and the bridge is destroyed in
 * onDestroy.
 */
package com.landatix;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import resources.ScanLayouts;
import resources.ScanViewIds;

public class DHBridgeWebViewActivity extends AppCompatActivity {

    protected DHBWebViewBridge bridge;
    protected WebView webView;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        bridge.onActivityResult(requestCode , resultCode , data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        setContentView(ScanLayouts.a);

        webView = findViewById(ScanViewIds.y);
        // Built in onCreate, so onActivityResult and onDestroy can rely on bridge being non-null.
        bridge = new DHBWebViewBridge(webView, this ,getLifecycle());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bridge.destroy();
    }
}
