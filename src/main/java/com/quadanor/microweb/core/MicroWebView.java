/*
 * Wraps a preloaded main-app WebView bridge that is lent to one activity at a time and returned
 * when that activity is destroyed. attachActivity swaps the view's context to the activity, tags
 * the view with the activity's hash and watches its lifecycle. releaseForActivity checks that tag,
 * detaches the view, restores the application context and marks the view AVAILABLE again. loadUrl
 * does not navigate the WebView; instead, through the goSubApp plugin call, it asks the loaded
 * page to show the sub app, passing the url's query as parameters.
 */
package com.quadanor.microweb.core;

import android.content.MutableContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.landatix.DHBWebViewBridge;
import com.quadanor.microweb.MicroStatus;
import com.quadanor.microweb.bean.SubAppBean;

import support.DefenceHelper;

import logger2.NorveBexLogger;

import java.net.URLDecoder;

import org.json.JSONObject;

public class MicroWebView extends DHBWebViewBridge {
    /**
     * Lending state. MicroAppManager hands out only AVAILABLE views, and releaseForActivity resets
     * the state to AVAILABLE.
     */
    private MicroStatus status = MicroStatus.AVAILABLE;
    /**
     * Shared by all instances to run script evaluation on the main thread, where WebView calls
     * belong.
     */
    private static final Handler mainHandler2 = new Handler(Looper.getMainLooper());

    public MicroWebView(WebView webView, FragmentActivity activity) {
        super(webView, activity);
    }

    /**
     * Runs on the main thread through evaluateScript. A null result reaches the callback as an
     * empty string, and failures in the call or in the callback are logged, not thrown.
     */
    private void evaluateJavaScript(String js, ValueCallback valueCallback) {
        DefenceHelper.log("evaluateJavaScript command " + js);
        try {
            WebView currentWebView = getWebView();
            if (currentWebView == null) {
                DefenceHelper.log("WebView is not available for JavaScript evaluation");
                return;
            }
            currentWebView.evaluateJavascript(js, value -> {
                if (valueCallback != null) {
                    try {
                        DefenceHelper.log("evaluateJavaScript response:  " + (value != null ? value : ""));
                        valueCallback.onReceiveValue(value == null ? "" : value);
                    } catch (Exception callbackError) {
                        DefenceHelper.logError("Error in evaluateJavaScript callback", callbackError);
                    }
                }
            });
        } catch (Exception e) {
            DefenceHelper.logError("Error during JavaScript evaluation", e);
        }
    }

    private static void logReceiveValue(String value) {
        DefenceHelper.log("gpSubApp onReceiveValue: " + value);
    }

    private void onActivityLifecycleEvent(FragmentActivity activity, LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            releaseForActivity(activity);
        }
    }

    /**
     * Builds {subAppName, params}, e.g. url "p?id=7&q=a%20b" with name "home" gives
     * {"subAppName":"home","params":{"id":"7","q":"a b"}}. Keys and values are URL-decoded, pairs
     * without = are logged and dropped, and a repeated key keeps its last value. Any failure, such
     * as a null url, leaves params out.
     */
    public static JSONObject buildSubAppParams(String url, String name) {
        JSONObject params = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            params.put("subAppName", name);
            int queryIndex = url.indexOf("?");
            // Everything after the first ? counts as the query; with no ? the params object stays
            // empty.
            String query = queryIndex == -1 ? null : url.substring(queryIndex + 1);
            if (query != null) {
                for (String param : query.split("&")) {
                    int keyValueSeparator = param.indexOf("=");
                    if (keyValueSeparator == -1) {
                        DefenceHelper.log("Invalid query parameter format: " + param);
                    } else {
                        String key = URLDecoder.decode(param.substring(0, keyValueSeparator), "UTF-8");
                        String value = URLDecoder.decode(param.substring(keyValueSeparator + 1), "UTF-8");
                        data.put(key, value);
                    }
                }
            }
            params.put("params", data);
        } catch (Exception parseError) {
            DefenceHelper.logError("Error parsing query parameters from URL: " + url, parseError);
        }
        return params;
    }

    /**
     * Points the MutableContextWrapper back at the application context so the view stops referring
     * to the departing activity; nothing happens when no activity is set.
     */
    private void restoreBaseContext() {
        WebView webView = getWebView();
        if (webView != null && webView.getContext() instanceof MutableContextWrapper) {
            if (getActivity() != null) {
                ((MutableContextWrapper) webView.getContext()).setBaseContext(getActivity().getApplicationContext());
            }
        }
    }

    /**
     * Only the activity whose hash code attachActivity stored as the view's tag passes the check,
     * and any other caller just logs. On a pass the page is sent onPageDestroy, any full-screen
     * custom view is removed from the window, and the view leaves its parent. The wrapper then
     * becomes AVAILABLE for the next sub app.
     */
    public void releaseForActivity(FragmentActivity activity) {
        synchronized (this) {
            WebView webView = getWebView();
            if (webView != null && webView.getTag().hashCode() == activity.hashCode()) {
                invokePluginMethod("onPageDestroy", "", null);
                NorveBexLogger.INSTANCE.debug("MicroWeb", "context check pass, can remove when destroy");
                if (this.customView != null) {
                    getActivity().getWindowManager().removeViewImmediate(this.customView);
                    this.customView = null;
                }
                if (webView.getParent() != null && (webView.getParent() instanceof ViewGroup)) {
                    ((ViewGroup) webView.getParent()).removeView(webView);
                    // Runs before the activity reference is cleared below, because it reads
                    // getActivity().
                    restoreBaseContext();
                }
                this.externalWebViewClient = null;
                this.activity = null;
                markAvailable();
            } else {
                NorveBexLogger.INSTANCE.debug("MicroWeb", "context check fail, cant remove");
            }
        }
    }

    public boolean isAvailable() {
        return this.status == MicroStatus.AVAILABLE;
    }

    /**
     * Overrides the bridge's destroy with a no-op; MicroAppManager.setMainApps stops, clears and
     * destroys the underlying WebView itself.
     */
    @Override
    public void destroy() {

    }

    public void markActive() {
        NorveBexLogger.INSTANCE.debug("MicroWeb", "mark microWebView active");
        this.status = MicroStatus.ACTIVE;
    }

    public void markAvailable() {
        NorveBexLogger.INSTANCE.debug("MicroWeb", "mark microWebView available");
        this.status = MicroStatus.AVAILABLE;
    }

    public void notifyPageOpen() {
        invokePluginMethod("onPageOpen", "", null);
    }

    /**
     * Lends the view to act. Its context becomes act, its tag becomes act's hash code for
     * releaseForActivity's check, and act's ON_DESTROY releases it. A null act restores the
     * application context instead. Each call adds another lifecycle observer.
     */
    public void attachActivity(FragmentActivity act) {
        this.activity = act;
        WebView webView = getWebView();
        if (webView != null && (webView.getContext() instanceof MutableContextWrapper)) {
            if (this.activity == null) {
                ((MutableContextWrapper) webView.getContext()).setBaseContext(MicroAppManager.getAppContext());
            } else {
                ((MutableContextWrapper) webView.getContext()).setBaseContext(this.activity);
                webView.setTag(act.hashCode());
                act.getLifecycle().addObserver((LifecycleEventObserver) (source, event) ->
                        onActivityLifecycleEvent(act, source, event));
            }
        }
    }

    @Override
    public void evaluateScript(String js, ValueCallback<String> callback) {
        if (TextUtils.isEmpty(js)) {
            DefenceHelper.log("Empty JavaScript command provided");
            return;
        }
        mainHandler2.post(() -> evaluateJavaScript(js, callback));
    }

    /**
     * onPageOpen is sent first, even when the url has no path and nothing else happens. An unknown
     * sub-app path still goes to goSubApp, with an empty name.
     */
    public void loadUrl(String url) {
        notifyPageOpen();
        try {
            String path = BasePlaybackPresenter.extractPath(url);
            if (TextUtils.isEmpty(path)) {
                return;
            }
            SubAppBean bean = MicroAppManager.getSubAppBean(path);
            String subAppName = bean != null ? bean.getName() : "";
            String subAppParams = buildSubAppParams(url, subAppName).toString();
            DefenceHelper.log("load subApp, path: " + path + " params: " + subAppParams);
            invokePluginMethod("goSubApp", subAppParams, value -> logReceiveValue(value));
        } catch (Exception e) {
            DefenceHelper.logError("Invalid URL: " + url, e);
        }
    }
}
