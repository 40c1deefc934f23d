/*
 * Hosts one web page in a WebView inside a native screen, with an optional title bar, an error
 * panel with a refresh button, and script objects that let the page call native code. onCreate
 * registers two activity-result launchers, reads the launch intent into fields through initData,
 * then builds the title, WebView and error view before loading the URL. Page scripts reach
 * handleJsMessage through the "JSBridge" and "Jump" objects, which either finish the screen, send
 * events to Flutter, open a share sheet or an app market, or answer through receiveDataFromNative.
 * A file upload asked for by the page runs from onShowFileChooser through a permission request and
 * a camera/album sheet, and each exit of that flow answers or clears the single pending
 * mValueCallback. Load errors are posted to mHandler, which swaps the WebView for the error panel.
 */
package com.mm.android.care.common.view;

import logging.AppLogger;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentActivity;

import com.velvara.ext.core.PermissionManager;
import com.idlefish.flutterboost.FlutterBoost;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.R;
import com.mm.android.care.common.base.BaseActivity;
import com.mm.android.care.common.base.dialog.ProgressDialogFragmentV2;
import com.mm.android.care.common.dialog.AlertDialog;
import com.mm.android.care.common.utils.FileProvider7;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.UIUtility;
import com.mm.android.care.common.utils.UIUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import permission.PermissionCallback2;

/**
 * Listens for clicks on the title's back and close images, and for cancellation of the chooser
 * sheet so that the pending file callback is released.
 */
public class CommonWebViewActivity extends BaseActivity implements View.OnClickListener, DialogInterface.OnCancelListener {
    /**
     * Intent extra keys, read by initData and onCreate; callers put them on the launching intent.
     */
    public static final String WEB_URL = "URL";
    public static final String TITLE_CENTER = "title_center";
    public static final String FROM_HELPER_GUIDE_VIDEO = "from_helper_guide_video";
    public static final String DYNAMIC_TITLE = "dynamic_title";
    public static final String USE_WEB_TITLE = "use_web_title";
    public static final String HIDE_TITLE = "hide_title";
    public static final String NEED_CLOSE = "needClose";
    /**
     * The string under this key is pasted unchanged into receiveDataFromNative(...) for the
     * getSystemMessageInfo action, so it must already be a valid script expression such as a JSON
     * object literal.
     */
    public static final String EXTRA_TEMPLATE_PARAMS = "templateParams";
    public static final String IS_ADVANCED = "isAdvanced";
    public static final String NEED_FIT_STATUS_BAR = "needFitStatusBar";
    /**
     * The only message mHandler handles; its obj carries the CharSequence shown in the error
     * panel.
     */
    private static final int ERROR = 101;
    // Declare UI implementations
    private WebView mWebView;
    private ProgressBar mProgressBar = null;
    private View mErrorView;
    private TextView mErrorTextView;

    private ImageView mCloseImage;
    /**
     * Empty JPEG in the external cache that the camera writes into; set in handleOptionClick and
     * cleared in setFileCallback.
     */
    private File mCameraTempFile;
    private String mURL;
    private String mTitle;
    private boolean useWebTitle = false;
    private boolean mHideTitle;
    private boolean mNeedClose;
    private boolean mIsAdvanced = false;
    private boolean needFitStatusBar = true;

    private ProgressDialogFragmentV2 progressDialogFragmentV2;

    /**
     * Upload callback handed over by the WebView; each chooser request ends by passing a value to
     * it and nulling the field, and receiveValueCallback does this with null on cancel, denial or
     * destroy.
     */
    private ValueCallback<Uri[]> mValueCallback;
    private boolean mFromHelperGuideVideo;  // is from helper detail guide video

    /**
     * Bound to the looper of the thread that builds the activity, which is the main thread, so
     * error reports from the WebView client update views there.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ERROR:
                    mWebView.setVisibility(View.GONE);
                    mErrorView.setVisibility(View.VISIBLE);
                    mErrorTextView.setText((CharSequence) msg.obj);
                    // With the title hidden the user would have no way out of the error screen, so
                    // the bar is shown again with only the back arrow; the centre text and the
                    // close icon stay hidden.
                    if (mHideTitle) {
                        findViewById(R.id.title).setVisibility(View.VISIBLE);
                        ImageView titleLeftImage = (ImageView) findViewById(R.id.title_left_image);
                        titleLeftImage.setVisibility(View.VISIBLE);
                        titleLeftImage.setOnClickListener(CommonWebViewActivity.this);
                        findViewById(R.id.title_center).setVisibility(View.GONE);
                        findViewById(R.id.title_right_image).setVisibility(View.GONE);
                    }

                    break;
            }
        }
    };

    /**
     * Both launchers are registered in onCreate; album picks land in onFileChooserResult and
     * camera captures in setFileCallback.
     */
    private ActivityResultLauncher<Intent> mFileChooserLauncher;
    private ActivityResultLauncher<Intent> launcherCamera;

    /**
     * When USE_WEB_TITLE is set, any TITLE_CENTER text is dropped so the bar starts empty until
     * onReceivedTitle fills it.
     */
    private void initData() {
        mURL = getIntent().getStringExtra(WEB_URL);
        LogHelper.i("info", "mURL=" + mURL, null);
        mTitle = getIntent().getStringExtra(TITLE_CENTER);
        useWebTitle = getIntent().getBooleanExtra(USE_WEB_TITLE, false);
        if (useWebTitle) {
            mTitle = "";
        }
        mFromHelperGuideVideo = getIntent().getBooleanExtra(FROM_HELPER_GUIDE_VIDEO, false);
        mHideTitle = getIntent().getBooleanExtra(HIDE_TITLE, false);
        mNeedClose = getIntent().getBooleanExtra(NEED_CLOSE, false);
        mIsAdvanced = getIntent().getBooleanExtra(IS_ADVANCED, false);
    }

    /**
     * The title and error views are set up before loadUrl because callbacks fired while loading
     * use their fields, for example onPageStarted touching mCloseImage.
     */
    private void getViewElement() {
        initView();
        initTitle();
        bindEvent();
        initWebView();
        initErrorView();

        mWebView.loadUrl(mURL);
    }

    private void bindEvent() {
    }

    /**
     * Turns on JavaScript, DOM storage and file access, installs the two clients, and exposes two
     * script objects that both feed handleJsMessage.
     */
    private void initWebView() {
        mWebView = (WebView) findViewById(R.id.myWebView);

        WebSettings webSetting = mWebView.getSettings();
        webSetting.setBuiltInZoomControls(false);
        webSetting.setAllowFileAccess(true);
        //如果访问的页面中要与Javascript交互，则webView必须需要设置支持Javascript 让页面支持javascript
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.setWebViewClient(new MyWebViewClient());
        // Visible to page scripts as JSBridge; these methods run on a WebView background thread,
        // not the UI thread, which is why the handlers they reach switch back with runOnUiThread
        // or mHandler.post.
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void callNative(String message) {
                AppLogger.log("34944", "JSBridge.callNative received: " + message);
                handleJsMessage(message);
            }
        }, "JSBridge");

        // A second name, Jump, offering both callNative and postMessage; all three entry points go
        // through the same handleJsMessage.
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void callNative(String message) {
                AppLogger.log("34944", "Jump.callNative received: " + message);
                handleJsMessage(message);
            }

            @JavascriptInterface
            public void postMessage(String message) {
                AppLogger.log("34944", "Jump.postMessage received: " + message);
                handleJsMessage(message);
            }
        }, "Jump");

        // The bar stays hidden; loading is shown with the progress dialog fragment instead.
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        mProgressBar.setVisibility(View.GONE);
    }

    private void initErrorView() {
        mErrorView = findViewById(R.id.error_view);
        mErrorTextView = (TextView) findViewById(R.id.error_text);
        ((TextView) findViewById(R.id.tv_refresh)).setOnClickListener(v -> {
            mErrorView.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
            mWebView.reload();
        });

    }

    private void initTitle() {
        TextView titleCenter = (TextView) findViewById(R.id.title_center);
        // On pad layouts the centre title gets a fixed width of 240 dp, converted to pixels for
        // the current screen.
        if(ProviderManager.getDMSSLocalDataProvider().isReusePad()){
            LinearLayout.LayoutParams layoutParams =  (LinearLayout.LayoutParams)titleCenter.getLayoutParams();
            layoutParams.width = UIUtility.dip2px(this, 240);
            titleCenter.setLayoutParams(layoutParams);
        }
        // The bar is hidden only when HIDE_TITLE is set and USE_WEB_TITLE is not, so a
        // page-supplied title always has somewhere to show.
        if (mHideTitle && !useWebTitle) {
            findViewById(R.id.title).setVisibility(View.GONE);
        } else {
            findViewById(R.id.title).setVisibility(View.VISIBLE);
            showTitleView();
        }
        // The close icon starts hidden; onPageStarted shows it once the WebView has history to
        // step back through.
        mCloseImage = (ImageView) findViewById(R.id.title_right_image);
        mCloseImage.setVisibility(View.GONE);
        mCloseImage.setOnClickListener(this);
    }

    private void showTitleView() {
        ((ImageView) findViewById(R.id.title_left_image)).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_center)).setText(mTitle);
    }

    private void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // NEED_FIT_STATUS_BAR is read before super.onCreate, so fitStatusBar and
        // isFitsSystemWindows already report it if they are asked during the base setup.
        if (getIntent() != null){
            needFitStatusBar = getIntent().getBooleanExtra(NEED_FIT_STATUS_BAR, true);
        }

        super.onCreate(savedInstanceState);

        mFileChooserLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::onFileChooserResult);

        launcherCamera = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::setFileCallback);

        // Dark status bar icons over the same colour that getBarColor returns.
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        windowInsetsController.setAppearanceLightStatusBars(true);

        getWindow().setStatusBarColor(getResources().getColor(R.color.HDUIColorN1Picker));
        setContentView(R.layout.dmss_activity_common_webview);
        // initData must run before getViewElement, because the title setup and the URL load read
        // the fields it fills.
        initData();
        getViewElement();
    }

    @Override
    protected boolean initImmerse() {
        return true;
    }

    @Override
    public boolean fitNavigationBar() {
        return true;
    }

    @Override
    public boolean fitStatusBar(){
        return needFitStatusBar;
    }

    public boolean isAdvancedPage() {
        return mIsAdvanced;
    }


    @Override
    protected void showProgressDialogFragment(FragmentActivity fragmentActivity, String message) {
        // One fragment is reused; the tip text is set only when it is first created, so later
        // calls with another message keep the first text.
        if (progressDialogFragmentV2 == null) {
            progressDialogFragmentV2 = new ProgressDialogFragmentV2();
            progressDialogFragmentV2.setProgressTip(message);
        }
        // onPageStarted can fire several times before onPageFinished, for example on redirects,
        // and this guard stops the same fragment from being shown twice.
        if (!progressDialogFragmentV2.isAdded() && !progressDialogFragmentV2.isVisible() && !progressDialogFragmentV2.isRemoving()) {
            progressDialogFragmentV2.show(fragmentActivity.getSupportFragmentManager(), "progressDialogFragmentV2");

        }
    }

    @Override
    protected void hideProgressDialogFragment() {
        if (progressDialogFragmentV2 != null) {
            try {
                // dismissAllowingStateLoss also works after state has been saved; failures are
                // printed and the field is still nulled, so the next page start builds a fresh
                // fragment.
                progressDialogFragmentV2.dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            progressDialogFragmentV2 = null;
        }
    }

    /**
     * Shows the progress dialog from page start until the page finishes or fails, and turns
     * main-page failures into an ERROR message.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideProgressDialogFragment();
            // With the native bar shown, the page's own elements of class back-bar are hidden to
            // avoid two back bars; with HIDE_TITLE set the native bar is hidden, even when
            // USE_WEB_TITLE made initTitle show it.
            if (!mHideTitle) {
                // hide the page's own back bar
                try {
                    view.loadUrl("javascript:(function() {" +
                            "var elements = document.getElementsByClassName('back-bar'); " +
                            "for (var i = 0; i < elements.length; i++) { " +
                            "elements[i].style.display = 'none'; " +
                            "}" +
                            "})()");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // hide the native title bar
                findViewById(R.id.title).setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            CommonWebViewActivity.this.showProgressDialogFragment(CommonWebViewActivity.this, "");
            // URL back button status controls the display and hiding of the close icon
            if (view.canGoBack()) {
                mCloseImage.setVisibility(View.VISIBLE);
            } else {
                mCloseImage.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            AppLogger.log("CommonWebViewActivity", "onReceivedError errorCode:" + errorCode + " description:" + description + " failingUrl:" + failingUrl);
            view.stopLoading();
            hideProgressDialogFragment();

            // obtainMessage takes a pooled Message with what set to ERROR; sendMessage delivers it
            // to handleMessage on the handler's thread.
            Message msg = mHandler.obtainMessage(ERROR);
            switch (errorCode) {
                case ERROR_TIMEOUT:
                case ERROR_CONNECT:
                case ERROR_HOST_LOOKUP:
                case ERROR_UNKNOWN:
                    msg.obj = getString(R.string.networkErrorAndCheck);
                    break;
                default:
                    msg.obj = description;
                    break;
            }
            mHandler.sendMessage(msg);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            hideProgressDialogFragment();
            int errorCode = error.getErrorCode();
            String errorMsg = error.getDescription() == null ? "" : error.getDescription().toString();
            String url = request == null || request.getUrl() == null ? "" : request.getUrl().toString();
            boolean isMainFrame = request == null || request.isForMainFrame();
            AppLogger.log("CommonWebViewActivity", "onReceivedError isMainFrame:" + isMainFrame + " errorCode:" + errorCode + " description:" + errorMsg + " url:" + url);
            if (isMainFrame) {
                Message msg = mHandler.obtainMessage(ERROR);
                switch (errorCode) {
                    case ERROR_TIMEOUT:
                    case ERROR_CONNECT:
                    case ERROR_HOST_LOOKUP:
                    case ERROR_UNKNOWN:
                        msg.obj = getString(R.string.networkErrorAndCheck);
                        break;
                    default:
                        msg.obj = errorMsg;
                        break;
                }
                mHandler.sendMessage(msg);
            }
        }
    }


    /**
     * Sets the page title, hides the page's back bar early, and starts the upload flow.
     */
    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
        }


        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Pages without a title report their address, or part of it, as the title; the
            // contains check skips that case, so a real title replaces the bar text and an address
            // never does.
            if (useWebTitle && title != null && view.getUrl() != null && !view.getUrl().contains(title)) {
                TextView titleCenter = (TextView) findViewById(R.id.title_center);
                titleCenter.setText(title);
            }
            // The same back-bar script runs here as well, since the title can arrive before
            // onPageFinished, which hides the bar sooner.
            if (!mHideTitle) {
                try {
                    view.loadUrl("javascript:(function() {" +
                            "var elements = document.getElementsByClassName('back-bar'); " +
                            "for (var i = 0; i < elements.length; i++) { " +
                            "elements[i].style.display = 'none'; " +
                            "}" +
                            "})()");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true tells the WebView that the callback is now handled here; the chooser
            // parameters are not used, and the stored callback waits for the permission and sheet
            // flow.
            mValueCallback = filePathCallback;
            //拍照或者相册选择图片
            requestPermissions();
            return true;
        }

    }

    /**
     * Opens the market details page for appPkg, limited to marketPkg when one is given; if no
     * activity resolves that intent, it opens backUrl with any viewer. An empty appPkg does
     * nothing, and exceptions from parsing or starting are printed and dropped.
     */
    private void launchAppDetail(String appPkg, String marketPkg, String backUrl) {
        if (TextUtils.isEmpty(appPkg))
            return;

        try {
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            if (!TextUtils.isEmpty(marketPkg))
                intent.setPackage(marketPkg);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                Intent intent2 = new Intent(Intent.ACTION_VIEW);
                intent2.setData((Uri.parse(backUrl)));
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when an activity answering MAIN with the app-market category belongs to
     * pkgName; an empty result list gives false.
     */
    private boolean isAppExist(String pkgName) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_APP_MARKET);

        PackageManager pm = getPackageManager();
        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);
        if (resolveInfos == null || resolveInfos.size() == 0) {
            return false;
        }
        for (int i = 0; i < resolveInfos.size(); ++i) {
            if (pkgName.equals(resolveInfos.get(i).activityInfo.packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses this app's own package name, with a fixed market package and a fixed web page as the
     * fallback.
     */
    private void goToAppMarket() {
        launchAppDetail(getPackageName(), "com.android.vending", "https://play.google.com/store/apps/details?id=com.cesoftware.ecloud");
    }

    /**
     * Sends the text to the system share chooser with an empty title; empty or null content is
     * logged and ignored, and a failure to start is logged.
     */
    private void handleWebShare(String content) {
        if (TextUtils.isEmpty(content)) {
            AppLogger.log("444204", "handleWebShare ====== EmptySharedUrl");
            return;
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, content);
        try {
            startActivity(Intent.createChooser(shareIntent, ""));
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.log("444204", "handleWebShare ====== Failed: " + e.getMessage());
        }
    }

    /**
     * Goes back in the WebView history, or closes the page when there is none
     */
    private void goBack() {
        // At the first page in history, destoryWebFunc() is run in the page with no result
        // callback, then the screen finishes with RESULT_OK.
        if (mWebView.canGoBack()) { // if WebView exists in jump page, click the rollback WebView page
            mWebView.goBack();
        } else {
            mWebView.evaluateJavascript("destoryWebFunc()", null);
            setResult(Activity.RESULT_OK, null);
            finish();
        }
    }

    /**
     * Reached from the script thread, so it runs on the UI thread; it sends an empty-map
     * CompanyWebBackNative event to Flutter before finishing with RESULT_OK.
     */
    private void handleBackNative() {
        runOnUiThread(() -> {
            Map<String, Object> result = new HashMap<>();
            FlutterBoost.instance().sendEventToFlutter("CompanyWebBackNative", result);
            setResult(Activity.RESULT_OK, null);
            finish();
        });
    }

    /**
     * The plain strings backNative and TunnelError are matched first; anything else is parsed as
     * JSON and routed by dispatch, and text that fails to parse is printed and dropped. For
     * example, "backNative" and {"action":"backNative"} take the same path.
     */
    private void handleJsMessage(String message) {
        if (TextUtils.equals("backNative", message)) {
            handleBackNative();
        } else if (TextUtils.equals("TunnelError", message)) {
            // Posting to mHandler moves the Flutter event onto the main thread.
            mHandler.post(() -> {
                Map<String, Object> result = new HashMap<>();
                FlutterBoost.instance().sendEventToFlutter("TunnelError", result);
            });
        } else {
            try {
                dispatch(new JSONObject(message));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * WebView calls must be made on the UI thread, so actions that answer the page build a
     * Runnable for runOnUiThread; a missing or unknown action makes optString return an empty
     * string, no case matches, task stays null and nothing happens.
     */
    private void dispatch(JSONObject json) {
        String action = json.optString("action");
        Runnable task = null;
        switch (action) {
            case "backNative":
                handleBackNative();
                return;
            case "shareHandle":
                handleWebShare(json.optString("content"));
                return;
            case "getSystemMessageInfo":
                // The extra is pasted raw; when it is absent, String.format writes null, giving
                // receiveDataFromNative(null).
                String data = getIntent().getStringExtra(EXTRA_TEMPLATE_PARAMS);
                task = () -> mWebView.evaluateJavascript(String.format("receiveDataFromNative(%s)", data), null);
                break;

            case "getStatusBarHeight":
                // mStatusBarHeight is in pixels and is converted to dp; for example 72 px on a 3x
                // screen gives about 24, sent as {"statusBarHeight": 24}.
                String statusBarData = String.format("{\"statusBarHeight\": %s}", UIUtils.px2dip(this, mStatusBarHeight));
                task = () -> mWebView.evaluateJavascript(String.format("receiveDataFromNative(%s)", statusBarData), null);
                break;

            case "updateHandle":
                goToAppMarket();
                return;

        }
        if (task != null) {
            runOnUiThread(task);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        goBack();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.title_left_image) {
            goBack();
        } else if (id == R.id.title_right_image) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 0x1001, a missing callback, missing data or a result other than OK
        // releases the callback with null; otherwise a returned Uri is wrapped in a one-element
        // array and no Uri gives an empty array.
        if (requestCode == 0x1001) {
            if (mValueCallback == null || data == null || resultCode != Activity.RESULT_OK) {
                receiveValueCallback();
            } else {
                try {
                    Uri uri = data.getData();
                    if (mValueCallback != null) {
                        if (uri != null) {
                            mValueCallback.onReceiveValue(new Uri[]{uri});
                        } else {
                            mValueCallback.onReceiveValue(new Uri[]{});
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Any pending chooser callback is answered first, then all cookies of the shared
        // CookieManager are removed and flushed before the WebView is stopped and destroyed.
        receiveValueCallback();
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
        mWebView.stopLoading();
        mWebView.setVisibility(View.GONE);
        mWebView.destroy();
        // Only advanced pages tell Flutter to close its tunnel server when the screen goes away.
        if (mIsAdvanced) {
            // 关闭高级展示WebView 关闭安防Flutter webview增强通道
            FlutterBoost.instance().sendEventToFlutter("closeIotTunnelServer");
        }
        super.onDestroy();
    }

    // 检查和相机拍摄相关的权限
    private void requestPermissions() {
        // Camera plus image and video media permissions from API 33 on, and the older storage read
        // and write permissions below that.
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
            permissions.add(Manifest.permission.READ_MEDIA_VIDEO);
        } else {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // A grant opens the camera/album sheet; both denial paths release the callback with null
        // so that the page's file input can be used again.
        PermissionManager.getInstance().requestPermissions(this, permissions.toArray(new String[0]), 0x06, new PermissionCallback2() {
            @Override
            public void onPermissionDenied(String[] deniedPermission, String[] neverAskAgainPermissions) {
                receiveValueCallback();
            }

            @Override
            public void onPermissionGranted() {
                showOptions();
            }

            @Override
            public void onRationalShowDenied(String[] deniedPermission) {
                receiveValueCallback();
            }
        });
    }

    private void showOptions() {
        // A full-width sheet rising from the bottom; cancelling it by back or an outside touch
        // goes to onCancel, which releases the callback.
        AlertDialog.Builder builder = new AlertDialog.Builder(this).fullWidth().fromBottom(true)
                .setContentView(R.layout.care_webview_file_chooser_bottom_sheet)
                .setText(R.id.tv_camera, getString(R.string.mian_menu_camera))
                .setText(R.id.tv_album, getString(R.string.son_SelectPhotoAlbum))
                .setCancelable(true)
                .setOnCancelListener((dialog) -> {
                    onCancel(dialog);
                });
        AlertDialog dialog = builder.create();
        // Each button dismisses the sheet first; camera maps to option 0 and album to option 1,
        // and cancel releases the callback.
        dialog.setOnClickListener(R.id.tv_camera, v -> {
            dialog.dismiss();
            handleOptionClick(0);
        });
        dialog.setOnClickListener(R.id.tv_album, v -> {
            dialog.dismiss();
            handleOptionClick(1);
        });
        dialog.setOnClickListener(R.id.tv_cancel, v -> {
            dialog.dismiss();
            receiveValueCallback();
        });

        dialog.show();
    }

    private void handleOptionClick(int position) {
        switch (position) {
            case 0:
                try {
                    // The name uses the current time in milliseconds, such as temp_<millis>.jpg,
                    // so each capture gets a new file in the external cache.
                    String name = "temp_" + System.currentTimeMillis() + ".jpg";
                    mCameraTempFile = new File(getExternalCacheDir(), name);
                    if (!mCameraTempFile.exists()) {
                        mCameraTempFile.createNewFile();
                    }
                    // The file is shared as a content Uri through FileProvider7, and the camera
                    // apps are granted write access to it before launch.
                    Uri cameraTempUri = FileProvider7.getUriForFile(this, mCameraTempFile);
                    Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraTempUri);
                    FileProvider7.grantPermissions(this, takePhotoIntent, cameraTempUri, true);
                    launcherCamera.launch(takePhotoIntent);
                } catch (IOException e) {
                    AppLogger.log("CommonWebView", "launchCamera failed: " + e.getMessage());
                    receiveValueCallback();
                }
                break;
            case 1:
                // Asks for any openable image; the answer goes to onFileChooserResult.
                Intent intentPhoto = new Intent(Intent.ACTION_GET_CONTENT);
                intentPhoto.setType("image/*");
                intentPhoto.addCategory(Intent.CATEGORY_OPENABLE);
                mFileChooserLauncher.launch(intentPhoto);
                break;
        }
    }

    /**
     * parseResult turns the returned intent into a Uri array, and a cancel or missing data gives
     * null; with no pending callback the result is dropped, and after delivery the field is
     * cleared.
     */
    private void onFileChooserResult(ActivityResult result) {
        if (mValueCallback == null) return;

        Uri[] results = null;
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            results = WebChromeClient.FileChooserParams.parseResult(result.getResultCode(), result.getData());
        }
        mValueCallback.onReceiveValue(results);
        mValueCallback = null;
    }

    /**
     * Null tells the WebView that nothing was chosen; the field is nulled, so a second call does
     * nothing.
     */
    private void receiveValueCallback() {
        if (mValueCallback != null) {
            mValueCallback.onReceiveValue(null);
            mValueCallback = null;
        }
    }

    /**
     * Starts from any data Uri in the returned intent, but on RESULT_OK with the temp file present
     * it uses the file's content Uri, since a camera given EXTRA_OUTPUT writes there. The empty
     * file is created before launch, so it exists even on cancel; the result-code check sends a
     * cancel to the intent data, usually null, giving an empty array. Both fields are cleared on
     * every call.
     */
    private void setFileCallback(ActivityResult result) {
        if (result != null && mValueCallback != null) {
            Intent intent = result.getData();
            Uri r = intent == null ? null : intent.getData();
            if (mCameraTempFile != null && mCameraTempFile.exists() && result.getResultCode() == Activity.RESULT_OK) {
                r = FileProvider7.getUriForFile(this, mCameraTempFile);
            }
            if (r != null) {
                mValueCallback.onReceiveValue(new Uri[]{r});
            } else {
                mValueCallback.onReceiveValue(new Uri[]{});
            }
        }
        mValueCallback = null;
        mCameraTempFile = null;
    }

    @Override
    protected int getBarColor() {
        return R.color.HDUIColorN1Picker;
    }

    @Override
    public boolean isFitsSystemWindows(){
        return needFitStatusBar;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        receiveValueCallback();
    }
}
