/*
 * Shows a web page or help document in a WebView screen, choosing the source from the launching
 * Intent. initData loads the "URL" extra directly, unless a "webHelpDocumentType" extra is
 * present. In that case handleDiffType either opens the user manual through an online document
 * viewer and reveals a download button, or asks WebViewPresenter for help content. That content
 * comes back through getHelpDocumentContentSuc or getHelpDocumentContentFailed. Page load errors
 * travel from MyWebViewClient to mHandler, which swaps the WebView for the error view. The
 * download button fetches the file with OkHttp, checks storage permission on the main thread, then
 * writes the file on a RxThread worker and reports the result by toast.
 */
package com.mm.android.care.common.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.landatix.DHBWebViewBridge;
import com.mm.android.care.common.R;
import com.mm.android.care.common.base.dialog.CommonAlertDialog;
import com.mm.android.care.common.base.handler.LCBusinessHandler;
import com.mm.android.care.common.mvp.BaseMvpActivity;
import com.mm.android.care.common.okhttp.OKHttpUtils;
import com.mm.android.care.common.thread.BaseRxOnSubscribe;
import com.mm.android.care.common.thread.RxThread;
import com.mm.android.care.common.utils.Configure;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.SDCardUtil;
import com.mm.android.care.common.utils.StringUtils;
import com.mm.android.care.common.utils.UIUtility;

import permission.PermissionHelper2;

import java.io.IOException;

import me.weyye.hipermission.PermissionCallback;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 通用WebView界面
 */
public class WebViewActivity<T extends WebViewConstract.Presenter> extends BaseMvpActivity<T> implements WebViewConstract.View, View.OnClickListener {

    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int progress) {
            mProgressBar.setProgress(progress);
            // Hides the bar once loading reaches 100: a progress of 40 keeps it visible, and 100
            // hides it.
            mProgressBar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
            super.onProgressChanged(view, progress);
        }

    }

    /**
     * 网页访问错误处理
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The close image appears only when the WebView has earlier history; like the left
            // title image, it finishes the activity.
            if(view.canGoBack()){
                mCloseImage.setVisibility(View.VISIBLE);
            }else{
                mCloseImage.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            // Loading stops, and the description goes to mHandler as an ERROR message, which hides
            // the WebView and shows the text in the error view.
            view.stopLoading();
            Message msg = mHandler.obtainMessage(ERROR);
            msg.obj = description;
            mHandler.sendMessage(msg);
        }
    }

    private static final String PDF_FILE_PATH = "/DMSS/download/";
    /**
     * Computed once when the class loads, from the public download directory plus PDF_FILE_PATH;
     * downLoadPdf writes here, and the success toast shows this path plus PDF_FILE_NAME.
     */
    public static final String SAVE_PDF_FILE_PATH = SDCardUtil.getPublicDownloadDirectoryPath() + PDF_FILE_PATH;
    private static final String PDF_FILE_NAME = "appUserManual.pdf";
    /**
     * Value of the "webHelpDocumentType" extra that selects the user-manual branch in
     * handleDiffType.
     */
    public static final String HELP_USER_MANUAL = "help_user_manual";
    /**
     * Created in initView around mWebView, given activity results in onActivityResult and
     * destroyed in onDestroy.
     */
    protected DHBWebViewBridge dhBridgeWebView;
    /**
     * Created on the first download and reused for later ones.
     */
    private RxThread mRxThread;
    /*webView用以加载网页*/
    private WebView mWebView = null;
    private View mErrorView;
    private TextView mErrorTextView;
    private ProgressBar mProgressBar;
    /**
     * The "what" code of the load-error message sent by MyWebViewClient and handled by mHandler.
     */
    private static final int ERROR = 101;
    /**
     * Set only in the user-manual branch of handleDiffType, the same branch that shows the
     * download button whose click reads it.
     */
    private String url;
    private ImageView mCloseImage;


    @Override
    protected void bindEvent() {

    }

    @Override
    public boolean fitNavigationBar() {
        return true;
    }

    @Override
    public boolean fitStatusBar() {
        return true;
    }

    @Override
    public void getHelpDocumentContentFailed() {
        // Failure hides the page and shows a fixed error string rather than any server detail.
        mWebView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
        mErrorTextView.setText(getResources().getString(R.string.web_cos_errorcode_DC10020411));
    }

    @Override
    public void getHelpDocumentContentSuc(String helpDocumentContent) {
        // Null or empty content leaves the WebView unchanged, and no error is shown.
        if(StringUtils.notNullNorEmpty(helpDocumentContent)){
            // The decoded HTML is rendered from a string as UTF-8 instead of being fetched from a
            // URL.
            mWebView.loadDataWithBaseURL("url", helpDocumentContent, "text/html", "UTF-8", null);
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String webHelpDocumentType = intent.getStringExtra("webHelpDocumentType");
        String webHelpDocumentKeyword = intent.getStringExtra("webHelpDocumentKeyword");
        // A document type takes the help-document path; without one, the "URL" extra is loaded as
        // it is.
        if(StringUtils.notNullNorEmpty(webHelpDocumentType)){
            handleDiffType(webHelpDocumentType, webHelpDocumentKeyword);
        }
        //普通url还是web url统一处理
        else{
            String url = getIntent().getStringExtra("URL");
            LogHelper.i("web url: ",url,null);
            mWebView.loadUrl(url);
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.dmss_activity_common_webview);
        // Configure.screenDensity is read later in initView to set the initial zoom.
        Configure.init(this);
    }

    @Override
    protected void initPresenter() {
        // Unchecked cast: this activity serves as both context and view, so presenter results
        // return through the WebViewConstract.View methods.
        mPresenter = (T) new WebViewPresenter<>(this, this);
    }

    @Override
    protected void initView() {
        initTitle();

        mWebView = (WebView) findViewById(R.id.myWebView);
        // setInitialScale takes a percentage, so a screenDensity of 2.0 gives 2.0 × 95 = 190, that
        // is, 190 percent.
        mWebView.setInitialScale((int) (Configure.screenDensity * 95.0F));
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.setWebViewClient(new MyWebViewClient());


        android.webkit.WebSettings webSettings = mWebView.getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        //允许访问文件
        webSettings.setAllowFileAccess(true);

        mErrorView = findViewById(R.id.error_view);
        mErrorTextView = (TextView) findViewById(R.id.error_text);

        mProgressBar = (ProgressBar)findViewById(R.id.progressBar);

        // The bridge is built only after the WebView's clients and settings are in place.
        dhBridgeWebView = new DHBWebViewBridge(mWebView, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the bridge after the base class has handled them.
        dhBridgeWebView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // Only the download text revealed by the user-manual branch is handled here.
        if (view.getId() == R.id.title_right_text) {
            Request request = OKHttpUtils.getRequest(url);
            final Call call2 = OKHttpUtils.getOkHttpClientInstance().newCall(request);
            // The progress dialog stays up until the download succeeds, fails or is refused.
            showProgressDialog(R.string.device_settings_cloud_upgrade_download, false);
            call2.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    hindProgressDialog();
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    // Only status 200 proceeds, and the response stays open because its body is
                    // read later when saving. OkHttp callbacks run off the main thread, so UI work
                    // is posted to the main looper.
                    if(response.code() == 200){
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                checkPermissionAndDownLoad(response);
                            }
                        });
                    } else {
                        // Any other status code closes the response and reports a failed download.
                        response.close();
                        new Handler(Looper.getMainLooper()).post(() -> {
                            hideProgressDialog();
                            showToast(getString(R.string.my_module_user_manual_download_fail));
                        });
                    }
                }
            });

        }
    }

    private void checkPermissionAndDownLoad(final Response response) {
        // Without WRITE_EXTERNAL_STORAGE, an explanation dialog comes first. Only its positive
        // button starts the permission request, and saving continues only in onGuarantee.
        boolean has = PermissionHelper2.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        if(!has){
            String permissionTips = String.format(getString(R.string.permission_storage_tips), UIUtility.getAppName(this));
            new CommonAlertDialog.Builder(this)
                    .setMessage(permissionTips)
                    .setPositiveButton(R.string.nextToCouse, (dialog, which) -> {
                        PermissionHelper2.create(this)
                                .checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", new PermissionCallback() {
                                    @Override
                                    public void onClose() {
                                    }

                                    @Override
                                    public void onFinish() {

                                    }

                                    @Override
                                    public void onDeny(String permission, int position) {
                                        // A denial hides the progress dialog and shows a toast,
                                        // and the response is not saved.
                                        hideProgressDialog();
                                        showToast(R.string.permission_refused_tips, Toast.LENGTH_SHORT);
                                    }

                                    @Override
                                    public void onGuarantee(String permission, int position) {
                                        downLoadPdf(response);
                                    }
                                });
                    })
                    .show();
        }
        else{
            downLoadPdf(response);
        }
    }

    private void downLoadPdf(final Response response) {
        // Runs on the main looper: "what" 1 means the file was saved, and any other value means
        // failure.
        final LCBusinessHandler handler = new LCBusinessHandler(Looper.getMainLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                hideProgressDialog();
                String toast = "";
                if (msg.what == 1) {
                    // For example, the toast names the full path, SAVE_PDF_FILE_PATH followed by
                    // appUserManual.pdf.
                    toast = String.format(getString(R.string.my_module_user_manual_download_success), SAVE_PDF_FILE_PATH + PDF_FILE_NAME);
                } else {
                    toast = getString(R.string.my_module_user_manual_download_fail);
                }
                showToast(toast);
            }
        };
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() {
                try {
                    // Runs on the RxThread worker, and any exception while saving becomes message
                    // 2.
                    OKHttpUtils.saveDownloadFile(response, SAVE_PDF_FILE_PATH, PDF_FILE_NAME);
                    handler.obtainMessage(1).sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.obtainMessage(2).sendToTarget();
                }
            }
        };
        if (mRxThread == null) {
            mRxThread = new RxThread();
        }
        mRxThread.createThread(baseRxOnSubscribe);
    }

    /**
     * 获取CS的帮助文档
     * @param type
     * @param keyword
     */
    private void getHelpDocumentContent(String type, String keyword) {
        // The app version name is sent along with the type and keyword.
        String appVersionName = UIUtility.getAppVersionName(this);
        ((WebViewConstract.Presenter)mPresenter).getHelpDocumentContent(type, keyword, appVersionName);
    }

    /**
     * 根据不同的类别,获取不同的数据以及设置界面
     * @param type
     * @param keyword
     */
    private void handleDiffType(String type, String keyword) {
        if(HELP_USER_MANUAL.equals(type)){
            url = getIntent().getStringExtra("URL");
            // The manual's raw URL is appended as the viewer's url query parameter, so the PDF is
            // shown as a web page.
            String viewPdfUrl = "https://docs.google.com/gview?url=" + url;
            mWebView.loadUrl(viewPdfUrl);
            // The right title text becomes the download button that onClick handles.
            TextView textView = ((TextView) findViewById(R.id.title_right_text));
            textView.setVisibility(View.VISIBLE);
            textView.setText(getString(R.string.mobile_flutter_msg_download));
            textView.setOnClickListener(this);
        }
        //获取CS的帮助界面类型的数据
        else{
            // Any other type is fetched by the presenter and shown as HTML.
            getHelpDocumentContent(type, keyword);
        }
    }

    private void initTitle() {
        ImageView leftImage = (ImageView) findViewById(R.id.title_left_image);
        leftImage.setVisibility(View.VISIBLE);
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes with RESULT_OK and no data, the same as the close image and the back
                // key.
                setResult(Activity.RESULT_OK, null);
                finish();
            }
        });

        String title = getIntent().getStringExtra("title_center");
        TextView titleText = (TextView) findViewById(R.id.title_center);
        titleText.setText(title);

        mCloseImage = (ImageView) findViewById(R.id.title_right_image);
        // Stays hidden until onPageStarted finds history in the WebView.
        mCloseImage.setVisibility(View.GONE);
        mCloseImage.setOnClickListener(v -> {
            setResult(Activity.RESULT_OK, null);
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        // The WebView is hidden and destroyed before the bridge is destroyed and before the base
        // class tears down.
        mWebView.setVisibility(View.GONE);
        mWebView.destroy();
        dhBridgeWebView.destroy();
        super.onDestroy();
    }

    /**
     * 处理 返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always finishes the screen instead of going back in WebView history; other
        // keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_OK, null);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 显示网页加载错误信息
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {

        @Override
        public void handleMessage(Message msg) {
            // Only ERROR is handled, and its obj is the description string from onReceivedError.
            if (msg.what == ERROR) {
                mWebView.setVisibility(View.GONE);
                mErrorView.setVisibility(View.VISIBLE);
                mErrorTextView.setText((String) msg.obj);
            }
        }

    };
}
