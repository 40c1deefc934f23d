/*
 * Opens three web screens and drives each one through its bridge objects, reading the outcomes
 * from the Robolectric WebView shadow. goToWebView with a url and title starts WebViewActivity.
 * Its dh_android_Bridge answers getAppInfo with the callback id and package name, and its chrome
 * client grants video capture once CAMERA is held. With dhweb false and templateParams,
 * goToWebView starts CommonWebViewActivity instead, whose JSBridge hands the template parameters
 * to receiveDataFromNative and whose client shows the network error text. The advanced-settings
 * route loads the tunnel URL, answers by callback id and finishes on backNative.
 */
package com.landatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.PermissionRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.care.common.view.CommonWebViewActivity;
import com.mm.android.care.common.view.WebViewActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceAdvanceSettingActivity;
import com.talberel.autonet.dhcorecommon.bean.CreateIotTunnelServerResp;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The web pages that the program opens (the Dart side's goToWebView, the device's advanced
 * settings route) load their address, a page's call through the bridge gets its answer, and a
 * page that fails to load shows why.
 */
@RunWith(RobolectricTestRunner.class)
public class WebBridgePagesTest {

    @Test
    public void webPagesLoadAndTheirBridgesAnswerThePage() throws Exception {
        try (ActivityController<MainActivity> main = AppStart.start()) {
            AppStart.callDart("common_flutter_plugin", "goToWebView",
                    AppStart.params("url", "https://help.example.com/faq", "title", "FAQ"), null);
            Intent intent = AppStart.nextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
            Activity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
            // The shadow records the last loaded URL and the last evaluated script, and every
            // later check on this screen reads from it.
            ShadowWebView web = shadowOf((WebView) page.findViewById(com.zalletia.R.id.myWebView));
            assertEquals("https://help.example.com/faq", web.getLastLoadedUrl());
            call(web, "dh_android_Bridge", "dhBridge",
                    "{\"callbackId\":\"cb1\",\"data\":{\"pluginName\":\"dhb/plugin/system\",\"pluginMethod\":\"getAppInfo\"}}");
            String answer = web.getLastEvaluatedJavascript();
            // The answer must echo callbackId cb1 and carry the app's package name as
            // appIdentifier.
            assertTrue(answer, answer.contains("\"callbackId\":\"cb1\"") && answer.contains("\"appIdentifier\":\"" + page.getPackageName() + "\""));
            // a page that asks for the camera gets it when the app already holds the camera permission
            shadowOf(page.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            List<String> granted = new ArrayList<>();
            // This PermissionRequest only records what is granted; deny does nothing, so a denial
            // leaves the list empty and the next check fails.
            web.getWebChromeClient().onPermissionRequest(new PermissionRequest() {
                @Override public Uri getOrigin() { return Uri.parse("https://help.example.com"); }
                @Override public String[] getResources() { return new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE}; }
                @Override public void grant(String[] resources) { granted.addAll(Arrays.asList(resources)); }
                @Override public void deny() { }
            });
            assertEquals(Arrays.asList(PermissionRequest.RESOURCE_VIDEO_CAPTURE), granted);

            // dhweb false with templateParams leads to CommonWebViewActivity rather than
            // WebViewActivity, as the next check requires.
            AppStart.callDart("common_flutter_plugin", "goToWebView", AppStart.params("url", "https://news.example.com/1",
                    "dhweb", false, "templateParams", "{\"messageId\":7}"), null);
            intent = AppStart.nextStartedActivity();
            assertEquals(CommonWebViewActivity.class.getName(), intent.getComponent().getClassName());
            page = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
            web = shadowOf((WebView) page.findViewById(com.zalletia.R.id.myWebView));
            assertEquals("https://news.example.com/1", web.getLastLoadedUrl());
            call(web, "JSBridge", "callNative", "{\"action\":\"getSystemMessageInfo\"}");
            // The messageId 7 passed in templateParams must come back unchanged as the argument of
            // receiveDataFromNative.
            assertEquals("receiveDataFromNative({\"messageId\":7})", web.getLastEvaluatedJavascript());
            // a page that can't be reached tells why
            web.getWebViewClient().onReceivedError((WebView) page.findViewById(com.zalletia.R.id.myWebView),
                    WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", "https://news.example.com/1");
            AppStart.idle();
            assertEquals(page.getString(com.mm.android.care.common.R.string.networkErrorAndCheck),
                    ((TextView) page.findViewById(com.mm.android.care.common.R.id.error_text)).getText().toString());

            // Only the tunnel URL is set on the bean, which travels as the serializable extra
            // DEVICE_ADVANCE_SETTING_INFO.
            CreateIotTunnelServerResp.DataBean tunnel = new CreateIotTunnelServerResp.DataBean();
            tunnel.setIotTunnelUrl("https://tunnel.example.com/advance");
            ARouter.getInstance().build("/DeviceModule/activity/DeviceAdvanceSettingActivity")
                    .withSerializable("DEVICE_ADVANCE_SETTING_INFO", tunnel).navigation();
            intent = AppStart.nextStartedActivity();
            // The controller is kept so that the same activity can be checked with isFinishing
            // after backNative.
            ActivityController<DeviceAdvanceSettingActivity> advance = Robolectric.buildActivity(DeviceAdvanceSettingActivity.class, intent).setup();
            // webView is read as a field of the activity rather than looked up by view id.
            web = shadowOf(advance.get().webView);
            assertEquals("https://tunnel.example.com/advance", web.getLastLoadedUrl());
            call(web, "dh_android_Bridge", "dhBridge",
                    "{\"callbackId\":\"cb2\",\"data\":{\"pluginName\":\"dhb/plugin/system\",\"pluginMethod\":\"getNetworkConnectionType\"}}");
            assertTrue(web.getLastEvaluatedJavascript().contains("\"callbackId\":\"cb2\""));
            // backNative is sent as a bare string, not JSON, and it must finish the activity.
            call(web, "JSBridge", "callNative", "backNative");
            assertTrue(advance.get().isFinishing());
        }
    }

    /** The page calls a method of an object that the activity added to its window. */
    private static void call(ShadowWebView web, String name, String method, String argument) throws Exception {
        // Returns the object that the activity registered under this name, or null, in which case
        // the next line throws.
        Object bridge = web.getJavascriptInterface(name);
        Method m = bridge.getClass().getMethod(method, String.class);
        // getMethod finds only public methods, and setAccessible lets the call through even when
        // the bridge's class is not public.
        m.setAccessible(true);
        m.invoke(bridge, argument);
        AppStart.idle();
    }
}
