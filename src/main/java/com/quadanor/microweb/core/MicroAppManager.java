/*
 * Keeps one hidden, preloaded web view for each main app listed in a JSON asset, and lends it to
 * activities that open one of that main app's sub apps. loadConfig feeds setMainApps, which tears
 * down old views and then creates and loads a view per main app. Each view waits in
 * loadingWebViews until its page calls mainAppLoaded, which moves it into webViewMap.
 * obtainWebView finds the main app that owns a sub-app path and attaches the activity when that
 * view is available. A network receiver reloads main apps that never reported ready, and
 * destroyBySubAppPath drops a ready view together with its loaded marks.
 */
package com.quadanor.microweb.core;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.MutableContextWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.quadanor.microweb.bean.MainAppBean;
import com.quadanor.microweb.bean.MicroAppBean;
import com.quadanor.microweb.bean.SubAppBean;

import support.ClipRect;
import support.DefenceHelper;

import logger2.NorveBexLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
public class MicroAppManager {

    /**
     * Application context saved by setMainApps. The network receiver is registered on it and
     * attachActivity(null) falls back to it, so it outlives any single activity.
     */
    private static Context appContext;
    /**
     * Set through setAppInfo and read by GetAppInfoHandler; while it is null the page receives {}.
     */
    private static JSONObject appInfo;

    /**
     * Main apps of the current config, replaced as a whole by setMainApps. The list object is also
     * the monitor that the lookups, putWebView, markSubAppLoaded and reloadMainApps lock on.
     */
    private static final List<MainAppBean> mainApps = new ArrayList<>();

    /**
     * Maps a main app path to the wrapper whose page has called mainAppLoaded; only views held
     * here are returned to sub apps.
     */
    private static final Map<String, MicroWebView> webViewMap = new HashMap<>();
    /**
     * Loaded sub apps, keyed by main app path plus sub app name with no separator, e.g. "/main"
     * and "home" give "/mainhome"; the value is always true.
     */
    private static final Map<String, Boolean> loadedMarks = new HashMap<>();
    /**
     * Maps a main app path to a view that was created and is loading but has not yet called
     * mainAppLoaded. reloadMainApps reloads these instead of creating a second view.
     */
    private static final Map<String, WebView> loadingWebViews = new HashMap<>();
    /**
     * The receiver currently registered on appContext. The lifecycle observer compares against it,
     * so destroying an older activity does not unregister a newer registration.
     */
    private static BroadcastReceiver registeredReceiver;

    private static String baseUrl = "";
    private static Gson gson = new Gson();
    /**
     * Time of the latest receiver registration; connectivity broadcasts within 1000 ms of it are
     * dropped.
     */
    private static long startTime = 0;

    /**
     * No separator is added, so the stripped base "host" and the path "/main" give "host/main".
     */
    private static String buildUrl(String path) {
        return baseUrl + path;
    }

    /**
     * Releases the ready view of every main app that lists the sub app at the url's path, and
     * clears that main app's loaded marks. Once the view is removed from webViewMap it is no
     * longer handed out. The next reloadMainApps then creates a fresh view, because a ready view's
     * path is in neither map.
     */
    public static void destroyBySubAppPath(FragmentActivity activity, String url) {
        String path = BasePlaybackPresenter.extractPath(url);
        for (MainAppBean item : mainApps) {
            boolean shouldClear = false;
            List<SubAppBean> subApps = item.getSubApps();
            for (SubAppBean subItem : subApps) {
                if (path.equals(subItem.getPath())) {
                    MicroWebView webView = webViewMap.remove(item.getMainAppPath());
                    if (webView != null) {
                        // releaseForActivity detaches the view only when this activity is the one
                        // last attached; for any other activity it only logs.
                        webView.releaseForActivity(activity);
                    }
                    shouldClear = true;
                }
            }
            // Marks are cleared even when no ready view existed, so isSubAppLoaded reports false
            // for this main app's sub apps until their pages report again.
            if (shouldClear) {
                clearLoadedMarks(item.getMainAppPath());
            }
        }
    }

    /**
     * Settings applied to each main-app web view: scripts and DOM storage are on, file URLs may
     * not read other files or origins, zoom is off, and viewport meta tags are honoured in
     * overview mode.
     */
    private static void configureSettings(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // Appends a fixed token to the default user agent; each new WebView gets it once, because
        // this runs once per created view.
        String ua = settings.getUserAgentString() + " dhb/2.0";
        settings.setUserAgentString(ua);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDatabaseEnabled(true);
    }

    /**
     * Creates a main app's web view, registers its three bridge handlers and starts loading. An
     * empty path is logged and skipped, so that main app never gets a view.
     */
    private static void createMainAppWebView(FragmentActivity activity, String mainAppPath) {
        if (TextUtils.isEmpty(mainAppPath)) {
            DefenceHelper.log("create webView, path is null");
            return;
        }
        WebView webView = createWebView(activity);

        // Taken before loading so that MainAppLoadedHandler can log how long the page took to call
        // back.
        long start = System.currentTimeMillis();
        String url = buildUrl(mainAppPath);

        DefenceHelper.log("create webView, path: " + mainAppPath + " url: " + url);

        MicroWebView microWebView = new MicroWebView(webView, activity);
        // Handlers are registered before loadUrl so that calls the page makes while loading find
        // them.
        microWebView.registerHandler("mainAppLoaded",
                new MainAppLoadedHandler(mainAppPath, microWebView, start));

        microWebView.registerHandler("onH5UIFinish",
                new H5UIFinishHandler());

        microWebView.registerHandler("getAppInfo",
                new GetAppInfoHandler(activity));
        // Recorded as loading before the load starts, so a network change that comes before
        // mainAppLoaded reloads this view instead of making a second one.
        loadingWebViews.put(mainAppPath, webView);
        webView.loadUrl(url);
    }

    /**
     * Only the first sub app whose path matches is considered, and other main apps are not
     * checked. It returns that main app's ready view, with the activity attached, when the view is
     * AVAILABLE, and null when the view is missing or in use.
     */
    private static MicroWebView acquireWebViewForSubApp(String path, FragmentActivity activity) {
        synchronized (mainApps) {
            for (MainAppBean item : mainApps) {
                List<SubAppBean> subApps = item.getSubApps();
                for (SubAppBean subItem : subApps) {
                    if (path.equals(subItem.getPath())) {
                        MicroWebView microWeb = getWebView(item.getMainAppPath());

                        if (microWeb != null) {
                            if (microWeb.isAvailable()) {
                                NorveBexLogger.INSTANCE.debug("MicroWeb", "micro webView is available");
                                microWeb.attachActivity(activity);
                                return microWeb;
                            } else {
                                NorveBexLogger.INSTANCE.debug("MicroWeb", "micro webView is active");
                            }
                        }
                        return null;
                    }
                }
            }
            return null;
        }
    }

    /**
     * Returns the first sub app across all main apps whose path equals subAppPath, or null when
     * none matches, including when subAppPath is null.
     */
    private static SubAppBean findSubAppBean(String subAppPath) {
        SubAppBean subAppBean = null;
        synchronized (mainApps) {
            for (MainAppBean mainItem : mainApps) {
                List<SubAppBean> subApps = mainItem.getSubApps();
                for (SubAppBean subItem : subApps) {
                    if (subItem.getPath().equals(subAppPath)) {
                        return subItem;
                    }
                }
            }
            return subAppBean;
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Only ready views are found; an empty path or a path whose view is still loading gives null.
     */
    public static MicroWebView getWebView(String mainAppPath) {
        if (!TextUtils.isEmpty(mainAppPath) && webViewMap.containsKey(mainAppPath)) {
            return webViewMap.get(mainAppPath);
        }
        return null;
    }

    /**
     * An empty path gives null without scanning the config.
     */
    private static MicroWebView getAvailableWebView(FragmentActivity activity, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return acquireWebViewForSubApp(path, activity);
    }

    /**
     * Unlike obtainWebView, this returns the ready view whatever its status and attaches no
     * activity.
     */
    public static MicroWebView getWebViewForSubApp(String url) {
        String path = BasePlaybackPresenter.extractPath(url);
        synchronized (mainApps) {
            for (MainAppBean item : mainApps) {
                List<SubAppBean> subApps = item.getSubApps();
                for (SubAppBean subItem : subApps) {
                    if (path.equals(subItem.getPath())) {
                        return getWebView(item.getMainAppPath());
                    }
                }
            }
            return null;
        }
    }

    public static SubAppBean getSubAppBean(String subAppPath) {
        return findSubAppBean(subAppPath);
    }

    /**
     * Builds a WebView whose context can be swapped and parks it in a 1x1 frame added to the
     * activity's content root, so it belongs to a window while taking up a 1x1 area.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @NonNull
    private static WebView createWebView(FragmentActivity activity) {
        // Starts on the application context so the view does not hold this activity.
        // attachActivity later swaps in the activity that shows the view, and restoreBaseContext
        // swaps it back.
        MutableContextWrapper contextWrapper = new MutableContextWrapper(activity.getApplicationContext());
        WebView webView = new WebView(contextWrapper);
        WebSettings settings = webView.getSettings();
        configureSettings(settings);

        FrameLayout layout = new FrameLayout(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(1, 1);

        layout.setLayoutParams(params);
        webView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.addView(webView);
        ViewGroup hostView = activity.findViewById(android.R.id.content);
        hostView.addView(layout);
        return webView;
    }

    /**
     * The asset must hold non-empty JSON: Gson returns null for an empty string, and the following
     * call on bean would then throw.
     */
    public static void loadConfig(FragmentActivity activity, String path) {
        String jsonString = ClipRect.readAsset(activity, path);
        MicroAppBean bean = new Gson().fromJson(jsonString, MicroAppBean.class);
        setMainApps(activity, bean.getMainAppList());
    }

    /**
     * Replaces the whole configuration. Old views are torn down and all three maps cleared before
     * new views are created, so no stale view, loading entry or mark survives into the new config.
     * It ends by registering the network receiver again.
     */
    private static void setMainApps(FragmentActivity activity, List<MainAppBean> apps) {
        mainApps.clear();
        mainApps.addAll(apps);
        appContext = activity.getApplicationContext();
        for (Map.Entry<String, MicroWebView> entry : webViewMap.entrySet()) {
            entry.getValue().destroy();

            View webView = entry.getValue().getWebView();
            if (webView != null && webView.getParent() != null
                    && webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) (webView.getParent())).removeView(webView);
            }

            // The wrapper's destroy does nothing, so the underlying WebView is stopped, cleared
            // and destroyed here.
            entry.getValue().getWebView().stopLoading();
            entry.getValue().getWebView().clearHistory();
            entry.getValue().getWebView().destroy();
            ViewParent parent = entry.getValue().getWebView().getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(entry.getValue().getWebView());
            }
        }
        webViewMap.clear();
        loadedMarks.clear();
        loadingWebViews.clear();

        // One view per main app starts loading now; none can be used until its page calls
        // mainAppLoaded.
        for (MainAppBean item : mainApps) {
            createMainAppWebView(activity, item.getMainAppPath());
        }

        registerNetworkReceiver(activity);
    }

    /**
     * True only when the main app that owns the sub app at the url's path has a ready view,
     * whether or not that view is in use; the first matching sub app decides.
     */
    public static boolean hasWebView(String url) {
        String path = BasePlaybackPresenter.extractPath(url);
        synchronized (mainApps) {
            for (MainAppBean mainItem : mainApps) {
                List<SubAppBean> subApps = mainItem.getSubApps();
                for (SubAppBean subItem : subApps) {
                    if (path.equals(subItem.getPath())) {
                        return getWebView(mainItem.getMainAppPath()) != null;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Unlike the lookups above, this scans every main app. It returns true if any main app listing
     * the path has a mark for that sub app's name.
     */
    public static boolean isSubAppLoaded(String path) {
        String normalizedPath = BasePlaybackPresenter.extractPath(path);
        if (TextUtils.isEmpty(normalizedPath) || mainApps.isEmpty()) {
            return false;
        } else {
            for (MainAppBean mainApp : mainApps) {
                for (SubAppBean subApp : mainApp.getSubApps()) {
                    if (subApp.getPath().equals(normalizedPath)) {
                        String subAppName = subApp.getName();
                        if (loadedMarks.containsKey(mainApp.getMainAppPath() + subAppName)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
    }

    /**
     * Entry point for an activity that opens url. It gives the owning main app's available view,
     * already attached to the activity, or null.
     */
    public static MicroWebView obtainWebView(FragmentActivity activity, String url) {
        return getAvailableWebView(activity, BasePlaybackPresenter.extractPath(url));
    }

    /**
     * Acts only when both a receiver and appContext exist. It clears registeredReceiver, so a
     * second call does nothing.
     */
    private static void unregisterNetworkReceiver() {
        if (registeredReceiver != null && appContext != null) {
            appContext.unregisterReceiver(registeredReceiver);
            registeredReceiver = null;
        }
    }

    /**
     * Any previous receiver is removed first, so only one is registered at a time. The receiver
     * captures activity, so reloads it triggers later create views on that activity.
     */
    private static void registerNetworkReceiver(FragmentActivity activity) {
        unregisterNetworkReceiver();
        startTime = System.currentTimeMillis();
        BroadcastReceiver networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    String action = intent.getAction();
                    if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                        // CONNECTIVITY_ACTION is sticky, so registering delivers the current state
                        // at once. Events in the first 1000 ms are treated as that delivery and
                        // ignored.
                        if (System.currentTimeMillis() - startTime < 1000) {
                            DefenceHelper.log("filter first network change action");
                            return;
                        }
                        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                        if (networkInfo != null && networkInfo.isAvailable()) {
                            // Only an available network triggers a reload, and the reload touches
                            // only main apps that have no ready view.
                            reloadMainApps(activity);
                            DefenceHelper.log("network is available, reloadMicroApp");
                        } else {
                            DefenceHelper.log("network not available");
                        }
                    }
                }
            }
        };

        // 注册网络变化广播接收器
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        if (appContext != null) {
            // From API 33 the overload with RECEIVER_NOT_EXPORTED is used, so other apps cannot
            // send to this receiver.
            if (Build.VERSION.SDK_INT >= 33) {
                appContext.registerReceiver(networkReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                appContext.registerReceiver(networkReceiver, filter);
            }
            registeredReceiver = networkReceiver;
            // Unregisters when this activity is destroyed, but only if its receiver is still the
            // registered one; a later registration stays in place.
            activity.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY && registeredReceiver == networkReceiver) {
                        unregisterNetworkReceiver();
                    }
                }
            });
        }
    }

    /**
     * Handles each main app that has no ready view: a view still loading has its URL loaded again,
     * and otherwise a new view is created on activity.
     */
    public static void reloadMainApps(FragmentActivity activity) {
        synchronized (mainApps) {
            for (MainAppBean mainAppBean : mainApps) {
                String path = mainAppBean.getMainAppPath();
                // 检查 webViewMap 中是否缺少当前的 mainAppPath
                if (!webViewMap.containsKey(path)) {
                    DefenceHelper.log("reload micro app, path = " + path);
                    WebView loading = loadingWebViews.get(path);
                    if (loading != null) {
                        loading.loadUrl(buildUrl(path));
                    } else {
                        createMainAppWebView(activity, path);
                    }
                }
            }
        }
    }

    /**
     * Removes every mark whose key starts with path. Keys are main app path plus sub app name, so
     * passing a main app path clears the marks of its sub apps. An empty path does nothing.
     */
    public static void clearLoadedMarks(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        synchronized (loadedMarks) {
            Iterator<Map.Entry<String, Boolean>> iterator = loadedMarks.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Boolean> entry = iterator.next();
                String key = entry.getKey();
                if (key.startsWith(path)) {
                    iterator.remove();
                }
            }
        }
    }

    static JSONObject getAppInfo() {
        return appInfo;
    }

    /**
     * Called by MainAppLoadedHandler. The view becomes ready and leaves the loading set, so
     * reloadMainApps no longer touches it.
     */
    static void putWebView(String mainAppPath, MicroWebView webView) {
        synchronized (mainApps) {
            webViewMap.put(mainAppPath, webView);
            loadingWebViews.remove(mainAppPath);
        }
    }

    /** Marks the sub apps of that name loaded in their main app's web view. */
    static void markSubAppLoaded(String subAppName) {
        synchronized (mainApps) {
            for (MainAppBean mainApp : mainApps) {
                for (SubAppBean subApp : mainApp.getSubApps()) {
                    if (subAppName.equals(subApp.getName())) {
                        synchronized (loadedMarks) {
                            // A name listed under several main apps is marked under each of them.
                            loadedMarks.put(mainApp.getMainAppPath() + subAppName, true);
                        }
                    }
                }
            }
        }
    }

    /** Whether the url opens a sub app of the micro-app configuration. */
    public static boolean isMicroAppUrl(String url) {
        return findSubAppBean(BasePlaybackPresenter.extractPath(url)) != null;
    }

    public static void setAppInfo(JSONObject appInfo) {
        MicroAppManager.appInfo = appInfo;
    }

    /**
     * Only one trailing slash is removed, e.g. "host/" becomes "host" and "host//" becomes
     * "host/"; a null url throws. Views already created keep the URL they were built with.
     */
    public static void setBaseUrl(String url) {
        baseUrl = url;
        if (baseUrl.endsWith("/")) {
            baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
        }
    }
}
