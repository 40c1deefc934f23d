/*
 * Builds the intent with the page's own openWebPage and starts the activity from it under
 * Robolectric. It then drives the page's JavaScript bridge by hand, since the test's web view runs
 * no script.
 */
package com.mm.android.webview.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

/**
 * The web bridge page, opened as the device screens open it (openWebPage with a URL and a title),
 * loads the URL into its web view, and a page's "backNative" call through its JSBridge closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonDHBridgeWebActivityTest {

    @Test
    public void pageLoadsItsUrlAndClosesOnThePagesBackCall() throws Exception {
        // The main screen serves only as the context that openWebPage starts from.
        try (ActivityController<MainActivity> main = AppStart.start()) {
            CommonDHBridgeWebActivity.openWebPage(main.get(), "https://h5.example.com/battery?deviceId=SN1", "Battery",
                    true, null, true, true);
            // Taken from the app's record of started activities, since nothing in the test
            // launches it.
            Intent intent = AppStart.nextStartedActivity();
            assertEquals(CommonDHBridgeWebActivity.class.getName(), intent.getComponent().getClassName());
            Activity page = Robolectric.buildActivity(CommonDHBridgeWebActivity.class, intent).setup().get();
            ShadowWebView web = shadowOf((WebView) page.findViewById(com.zalletia.R.id.webView));
            // ShadowWebView records the URL passed to loadUrl and fetches nothing.
            assertEquals("https://h5.example.com/battery?deviceId=SN1", web.getLastLoadedUrl());

            Object bridge = web.getJavascriptInterface("JSBridge");
            // Looked up by reflection because the test never names the bridge's class.
            Method callNative = bridge.getClass().getMethod("callNative", String.class);
            callNative.invoke(bridge, "{\"action\":\"backNative\"}");
            // The close may be posted, so pending work is run before isFinishing is read.
            AppStart.idle();
            assertTrue(page.isFinishing());
        }
    }
}
