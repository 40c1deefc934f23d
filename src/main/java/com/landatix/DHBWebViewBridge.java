/*
 * Connects a WebView to native plugins by configuring its settings and installing a chrome client
 * and a wrapping WebViewClient. The chrome client handles camera and microphone requests,
 * full-screen video, console forwarding and the file chooser. The wrapper passes page events to an
 * optional external client and to every plugin, and re-injects the bridge script after each page
 * finish. Page messages come in as JSON through handleJsCall and go to PluginManager, and each
 * reply is sent back by evaluating a notify script in the page. A file chooser request parks its
 * ValueCallback in a field, which onActivityResult later answers, after an optional image-edit
 * round trip, and then clears.
 */
package com.landatix;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ClientCertRequest;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.velvara.permission.PermissionUtil;
import com.velvara.permission.constant.PermissionConstant;
import com.google.gson.Gson;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import me.minetsh.imaging.IMGEditActivity;

import r4.StringResources;

import bridge.BridgePlugin;
import bridge.MessageCallback;
import u5.PayloadCodec;
import bridge.ResponseCallback;
import u5.ScriptCache;
import u5.ScriptLoader;
import bridge.WebViewHost;

/** Bridge between a WebView and the native plugins. */
public class DHBWebViewBridge implements WebViewHost {

    private static String TAG = "DHBridgeWebView";
    /**
     * Name under which JsBridgeInterface is registered on the WebView; destroy removes it under
     * the same name, so the two must stay equal.
     */
    private static String JS_INTERFACE_NAME = "dh_android_Bridge";
    /**
     * The %s is filled with the encoded reply JSON in handleJsCall; the script relies on the
     * injected bridge script having defined dhb.require in the page.
     */
    private static String NOTIFY_SCRIPT_TEMPLATE = "var channel = dhb.require('dhb/channel');channel.notifyWatchers('%s');";

    /**
     * Prefix tested by isRouterUrl; navigations to URLs starting with it are consumed and never
     * loaded.
     */
    private final String routerScheme = "dhbrouter";


    /**
     * Script text last taken from ScriptCache; injectScript does nothing while this is still null.
     */
    private String scriptContent;

    private WebView webView;

    /**
     * Main-looper handler that carries the result of the background ScriptLoader task back to the
     * UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Created in the constructor before setupWebView, because the client callbacks installed there
     * read pluginManager and its plugins map.
     */
    private PluginManager pluginManager;

    protected FragmentActivity activity;
    /**
     * Client supplied through setWebViewClient; the installed wrapper reads this field at each
     * callback, so replacing it takes effect at once, and null falls back to default WebViewClient
     * behavior.
     */
    protected WebViewClient externalWebViewClient;

    // handle file chooser
    private ValueCallback filePathCallback;
    /**
     * Request codes that choose a branch in onActivityResult; any other code is passed on to the
     * plugins through pluginManager.
     */
    public static int REQUEST_CODE_FILE_CHOOSER = 2;
    private static int REQUEST_CODE_TAKE_PHOTO = 3;
    public static int REQUEST_CODE_EDIT_IMAGE = 4;
    private static int REQUEST_CODE_PICK_FILES = 5;

    /**
     * First chosen file as a filesystem path, or the raw URI string for one provider; it feeds the
     * decode check, the video test and the editor intent.
     */
    private String selectedFilePath;

    /**
     * Target in the cache dir for the image editor's output, named after the chosen file.
     */
    private File editedImageFile = null;

    /**
     * Full-screen video view added to the window; non-null only while shown, and removed again by
     * onHideCustomView or destroy.
     */
    protected View customView = null;
    /**
     * Orientation to restore when full-screen video ends; its initial 0 equals
     * SCREEN_ORIENTATION_LANDSCAPE, so restoring it unchanged keeps landscape.
     */
    private int originalOrientation = 0;


    @SuppressLint("JavascriptInterface")
    public DHBWebViewBridge(WebView webView, FragmentActivity activity) {
        // A null lifecycle means no DHBLifecycleObserver is attached.
        this(webView, activity, null);
    }

    @SuppressLint("JavascriptInterface")
    public DHBWebViewBridge(WebView webView, FragmentActivity activity, Lifecycle lifecycle) {

        // Fields are set first because PluginManager, setupWebView and the callbacks read them.
        this.activity = activity;
        this.webView = webView;

        pluginManager = new PluginManager(webView, this);

        if (lifecycle != null) {
            // The observer is attached only when a lifecycle is given, and it receives this
            // bridge.
            lifecycle.addObserver(new DHBLifecycleObserver(this));
        }

        setupWebView(webView);
        // The first injection happens here; the page-finished callback injects again for every
        // page, since each new page starts with a fresh script context.
        injectJavaScript();
    }

    private void setupWebView(WebView webView) {
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // File URLs cannot read other file URLs or other origins, while general file and content
        // access stays on through the next lines.
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        webSetting.setDomStorageEnabled(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setAllowContentAccess(true);

        // Appends " dhb/2.0" to the default user agent, so every request and navigator.userAgent
        // carry the suffix.
        String finalUsrAgent = webSetting.getUserAgentString() + " dhb/" + "2.0";
        webSetting.setUserAgentString(finalUsrAgent);


        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Allows the origin but passes retain=false, so WebView does not remember the
                // grant and asks again on a later request.
                callback.invoke(origin, true, false);
            }

            // 网页请求摄像头/麦克风时申请对应的系统权限
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Maps each requested web resource to system permission groups; only video and
                // audio capture are mapped, and the rest are logged and left out of the grant.
                String[] resources = request.getResources();
                List<String> permissions = new ArrayList<>();
                List<String> supported = new ArrayList<>();
                StringBuilder permissionNames = new StringBuilder();
                for (String resource : resources) {
                    // Video capture needs the camera permissions; two display names are appended,
                    // each followed by the "、" separator used for the prompt text.
                    if (resource.equals("android.webkit.resource.VIDEO_CAPTURE")) {
                        permissions.addAll(Arrays.asList(PermissionConstant.CAMERA));
                        supported.add(resource);
                        permissionNames.append(activity.getString(StringResources.permission_camera));
                        permissionNames.append("、");
                        permissionNames.append(activity.getString(StringResources.permission_video_capture));
                        permissionNames.append("、");
                    } else if (resource.equals("android.webkit.resource.AUDIO_CAPTURE")) {
                        permissions.addAll(Arrays.asList(PermissionConstant.MICROPHONE));
                        supported.add(resource);
                        permissionNames.append(activity.getString(StringResources.permission_microphone));
                        permissionNames.append("、");
                    } else {
                        Log.d(TAG, "onPermissionRequest not support yet: " + resource);
                    }
                }
                // With no supported resource there is nothing to ask for, so the request is denied
                // right away instead of being left unanswered.
                if (permissions.isEmpty()) {
                    request.deny();
                    return;
                }
                // Drops the trailing separator; for video plus audio the text
                // "camera、video、microphone、" loses only its last "、".
                int lastSeparator = permissionNames.lastIndexOf("、");
                if (lastSeparator >= 0) {
                    permissionNames.deleteCharAt(lastSeparator);
                }
                // Once the permissions are granted, only the supported resources are granted to
                // the page, not the full requested list.
                PermissionUtil permissionUtil = new PermissionUtil(new PermissionUtil.OnPermissionRequestListener() {
                    @Override
                    public void onPermissionGranted() {
                        request.grant(supported.toArray(new String[0]));
                    }
                });
                FragmentActivity currentActivity = activity;
                permissionUtil.checkAndRequestPermissions(currentActivity, PayloadCodec.getPermissionTitle(currentActivity),
                        permissions.toArray(new String[0]), permissionNames.toString());
            }

            //支持video标签播放视频
            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                // The view is added straight to the activity's window manager with
                // TYPE_APPLICATION params, so it covers the whole window.
                super.onShowCustomView(view, callback);
                // 显示全屏模式的视图
               getActivity().getWindowManager().addView(view, new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION));

                customView = view;
                // The current orientation is saved only when it is not already landscape;
                // otherwise originalOrientation keeps its earlier value.
                if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    originalOrientation = getActivity().getRequestedOrientation();
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                Log.d(TAG, "onShowCustomView");
            }

            //支持video标签退出全屏
            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // 隐藏全屏模式的视图
                if (customView != null) {
                    // Removes the view synchronously and restores the saved orientation; the null
                    // check makes a second hide call do nothing.
                    getActivity().getWindowManager().removeViewImmediate(customView);
                    getActivity().setRequestedOrientation(originalOrientation);
                    customView = null;
                }
                Log.d(TAG, "onHideCustomView");
            }

            // 将网页console交给日志插件
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                try {
                    // Finds the tracelogger plugin and calls its declared log(ConsoleMessage) by
                    // reflection; any exception on the way, such as a missing method, is caught
                    // and ignored.
                    BridgePlugin plugin = pluginManager.getPlugin("dhbplugintracelogger");
                    Method logMethod = plugin.getClass().getDeclaredMethod("log", ConsoleMessage.class);
                    logMethod.invoke(plugin, consoleMessage);
                } catch (Exception e){
                }

                // The default handling still runs whether or not the plugin logged the message.
                return super.onConsoleMessage(consoleMessage);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(final WebView webView, final ValueCallback<Uri[]> filePathCallback, final FileChooserParams fileChooserParams) {
                // 当接受到file时,触发自身定义的事件
                DHBWebViewBridge.this.filePathCallback = filePathCallback;

                // Dialog setup is posted to the main looper, so the fragment transaction runs on
                // the UI thread.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        String[] acceptTypes = fileChooserParams.getAcceptTypes();

                        // 根据acceptTypes计算弹窗标志位
                        int flag = 0;

                        boolean bMutilSelect = false;
                        // Mode 1 is FileChooserParams.MODE_OPEN_MULTIPLE; it enables multi-select
                        // in the dialog.
                        if (fileChooserParams.getMode() == 1) {
                            bMutilSelect = true;
                        }

                        if (acceptTypes == null || (acceptTypes.length == 1 && (acceptTypes[0].length() == 0 || "*".equals(acceptTypes[0]))) || Arrays.asList(acceptTypes).contains("*/*")) {
                            flag = 1 << 3;
                            if (fileChooserParams.isCaptureEnabled()) {
                                flag = flag | 166;
                            } else {
                                flag = flag | 167;
                            }
                        } else {
                            for (String type : acceptTypes) {
                                if ((type.contains("jpg") || type.contains("png") || type.contains("jpeg") || type.contains("image"))) {
                                    if (fileChooserParams.isCaptureEnabled()) {
                                        flag = flag | 1 << 1;
                                    } else {
                                        flag = flag | (1 << 0 | 1 << 1);
                                    }
                                }

                                if (type.contains("mp4") || type.contains("mov") ||  type.contains("video")){
                                    if (fileChooserParams.isCaptureEnabled()) {
                                        flag = flag | 1 << 2;
                                    } else {
                                        flag = flag | (1 << 0 | 1 << 2);
                                    }
                                }

                                // Audio adds 8 whether capture is enabled or not.
                                if (type.contains("wav") || type.contains("mp3") || type.contains("audio")){
                                    flag = flag | 1 << 3;
                                }

                                // Document-like types add 1<<5 | 1<<7 = 32|128 = 160.
                                if (type.contains("pdf") || type.contains("txt") || type.contains("text") || type.contains("document") || type.contains("word") || type.contains("sheet") || type.contains("excel") || type.contains("powerpoint") || type.contains("presentation") || type.contains("xml")){
                                    flag = flag | 1 << 5 | 1 << 7;
                                }
                            }
                        }

                        // Types that match no rule fall back to the document bits, 160.
                        if (flag == 0) {
                            flag = flag | 1 << 5 | 1 << 7;
                        }

                        BaseDialogFragment baseDialogFragment = new BaseDialogFragment();
                        // The flag travels as a decimal string such as "7", together with the raw
                        // accept types and the multi-select choice.
                        baseDialogFragment.showWithPermissionsAndFlag(getActivity().getSupportFragmentManager(),
                                String.valueOf(flag), acceptTypes, bMutilSelect);
                        baseDialogFragment.setResultListener(new BaseDialogFragment.ResultListener() {
                            @Override
                            public String onResult(int reqCode, Intent data) {
                                // Null data means the dialog ended without a choice, so the page
                                // gets null and the field is cleared; the listener returns "" on
                                // every path.
                                if (data == null) {
                                    if (DHBWebViewBridge.this.filePathCallback != null) {
                                        DHBWebViewBridge.this.filePathCallback.onReceiveValue(null);
                                        DHBWebViewBridge.this.filePathCallback = null;
                                    }
                                    return "";
                                }
                                // Dialog codes 1, 2 and 5 reuse onActivityResult as TAKE_PHOTO,
                                // FILE_CHOOSER and PICK_FILES with RESULT_OK, while 3 and 4 carry
                                // plain file paths in the "path" and "audio_path" extras.
                                switch (reqCode) {
                                    case 1:
                                        DHBWebViewBridge.this.onActivityResult(DHBWebViewBridge.REQUEST_CODE_TAKE_PHOTO, Activity.RESULT_OK, data);
                                        break;
                                    case 2:
                                        DHBWebViewBridge.this.onActivityResult(DHBWebViewBridge.REQUEST_CODE_FILE_CHOOSER, Activity.RESULT_OK, data);
                                        break;
                                    case 3:
                                        String imagePath = data.getStringExtra("path");
                                        Uri[] imagePathUris = new Uri[]{Uri.fromFile(new File(imagePath))};
                                        DHBWebViewBridge.this.filePathCallback.onReceiveValue(imagePathUris);
                                        DHBWebViewBridge.this.filePathCallback = null;
                                        break;
                                    case 4:
                                        String audioPath = data.getStringExtra("audio_path");
                                        Uri[] audioPathUris = new Uri[]{Uri.fromFile(new File(audioPath))};
                                        DHBWebViewBridge.this.filePathCallback.onReceiveValue(audioPathUris);
                                        DHBWebViewBridge.this.filePathCallback = null;
                                        break;
                                    case 5:
                                        DHBWebViewBridge.this.onActivityResult(DHBWebViewBridge.REQUEST_CODE_PICK_FILES, Activity.RESULT_OK, data);
                                        break;
                                }
                                return "";
                            }
                        });
                    }
                });
                return true;
            }
        });
        // A plain WebViewClient becomes the external client, so the wrapper is installed from the
        // start; a later setWebViewClient call replaces both.
        setWebViewClient(new WebViewClient());
        // Compatibility mode lets WebView decide per resource type whether insecure content may
        // load on a secure page.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // 注册Bridge的JS接口
        webView.addJavascriptInterface(new JsBridgeInterface(this), JS_INTERFACE_NAME);
    }

    /**
     * The lookup goes by class name through pluginManager; both callers catch any exception and
     * only print it.
     */
    private com.landatix.plugin.MessageHandlePlugin getMessageHandler() throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        return (com.landatix.plugin.MessageHandlePlugin) pluginManager.getPlugin(com.landatix.plugin.MessageHandlePlugin.class.getName());
    }

    /**
     * Final step of the file chooser flow, and the entry point for results of the image editor and
     * of plugins, which arrive only if the host activity forwards them here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            if (requestCode == REQUEST_CODE_FILE_CHOOSER) {
                Uri[] results = parseFileChooserResult(resultCode, intent);
                // An empty pick or cancel answers null and clears the field so the page is not
                // left waiting.
                if (results == null || results.length == 0) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                    return;
                }
                // URIs from one specific file-provider authority are kept as strings; others go
                // through getFilePath, which returns "" when it cannot resolve a path.
                selectedFilePath = results[0].toString().contains("com.talberel.filemanager.fileProvider") ? results[0].toString() : getFilePath(getActivity(), results[0]);

                // 检查所选图片能否解码
                BitmapFactory.Options opt = new BitmapFactory.Options();
                // Decodes only the bounds; invalid sizes are just logged and the flow goes on
                // either way.
                opt.inJustDecodeBounds = true;
                Bitmap bmp = BitmapFactory.decodeFile(selectedFilePath, opt);
                if (opt.outWidth <= 0 || opt.outHeight <= 0) {
                    Log.e("xg", "通过options获取到的图片宽高无效 ===");
                }

                boolean is_video = false;
                // Video is detected by file suffix only, case-sensitive, so "clip.MP4" is not seen
                // as video.
                if (!TextUtils.isEmpty(selectedFilePath) && selectedFilePath.endsWith(".mp4")) {
                    is_video = true;
                }

                if (!TextUtils.isEmpty(selectedFilePath) && selectedFilePath.endsWith(".mov")) {
                    is_video = true;
                }

                if (!TextUtils.isEmpty(selectedFilePath) && selectedFilePath.endsWith(".webm")) {
                    is_video = true;
                }

                // Videos and multi-selections go straight to the page; a single non-video file
                // first opens the image editor.
                if (is_video || results.length > 1) {
                    filePathCallback.onReceiveValue(results);
                    filePathCallback = null;
                    return;
                } else {

                    // The cache copy takes the last path segment; "/storage/emulated/0/DCIM/a.jpg"
                    // becomes cacheDir/a.jpg.
                    String[] pathSplits = selectedFilePath.split("/");
                    String fileName = pathSplits[pathSplits.length - 1];
                    editedImageFile = new File(activity.getCacheDir(), fileName);
                    Intent editImageIntent = new Intent(getActivity(), IMGEditActivity.class);
                    editImageIntent.putExtra("imagePath", selectedFilePath);
                    if (editedImageFile != null) {
                        editImageIntent.putExtra("IMAGE_SAVE_PATH", editedImageFile.getAbsolutePath());
                    }
                    // The answer comes later in the EDIT_IMAGE branch, which runs only when the
                    // host activity forwards that result code here.
                    getActivity().startActivityForResult(editImageIntent, REQUEST_CODE_EDIT_IMAGE);
                }
            } else if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
                // The photo path comes from the "take_photo_path" extra; a stream reporting 0
                // available bytes counts as no photo and answers null, and finally always closes
                // the stream.
                Uri[] uris = new Uri[]{Uri.parse(intent.getStringExtra("take_photo_path"))};
                InputStream inputStream = getActivity().getContentResolver().openInputStream(uris[0]);
                try {
                    if(inputStream.available() == 0) {
                        filePathCallback.onReceiveValue(null);
                    } else {
                        filePathCallback.onReceiveValue(uris);
                    }
                } finally {
                    inputStream.close();
                }
                filePathCallback = null;
            } else if (requestCode == REQUEST_CODE_EDIT_IMAGE) {
                Uri[] result = new Uri[1];
                // A null intent means the editor closed without a result, so the page gets null.
                if (intent == null) {
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(null);
                    }
                    filePathCallback = null;
                    return;
                }

                String newImagePath = intent.getStringExtra("savePath");
                if (!TextUtils.isEmpty(newImagePath)) {
                    File newImageFile = new File(newImagePath);
                    String pkg = getActivity().getApplication().getPackageName();
                    // The saved image is exposed as a content URI under
                    // "<package>.camera.provider"; if that authority is not configured,
                    // getUriForFile throws and the catch block answers null.
                    result[0] = FileProvider.getUriForFile(getActivity(), pkg + ".camera.provider", newImageFile);
                    filePathCallback.onReceiveValue(result);
                } else {
                    filePathCallback.onReceiveValue(null);
                }
                filePathCallback = null;
            } else if(requestCode == REQUEST_CODE_PICK_FILES){
                // Picked files are passed on unchanged, with no path resolution or editing step.
                Uri[] results = parseFileChooserResult(resultCode, intent);
                if (results == null || results.length == 0) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                    return;
                }
                filePathCallback.onReceiveValue(results);
                filePathCallback = null;
            } else {
                // Codes not used by the chooser belong to plugins, which share the same activity
                // result path.
                this.pluginManager.dispatchActivityResult(requestCode, resultCode, intent);
            }
        } catch (Exception e) {
            // Any failure, such as a null intent or a missing extra, still answers the page with
            // null and clears the field so later choosers can start.
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
            }
            filePathCallback = null;
            e.printStackTrace();
        }
    }



    @NonNull
    private Uri[] parseFileChooserResult(int resultCode, Intent intent) {

        // parseResult reads the single data URI; when it yields nothing, every ClipData item is
        // collected, which is where multiple selections arrive.
        Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
        if ((results == null || results.length == 0) && intent.getClipData() != null && intent.getClipData().getItemCount() != 0) {
            results = new Uri[intent.getClipData().getItemCount()];
            for (int i = 0; i < intent.getClipData().getItemCount(); i++) {
                results[i] = intent.getClipData().getItemAt(i).getUri();
            }
        }
        return results;
    }

    /**
     * Registers a native handler for a message name on the message-handling plugin; a lookup
     * failure is printed and the handler is not registered.
     */
    public void registerHandler(String message, MessageCallback callback) {
        try {
            com.landatix.plugin.MessageHandlePlugin messageHandlePlugin = getMessageHandler();
            messageHandlePlugin.registerHandler(message, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call stores the client and installs a fresh wrapper; the wrapper always reads the field
     * at callback time, not the client passed here.
     */
    public void setWebViewClient(WebViewClient client) {
        Log.d(TAG, "setWebViewClient");
        this.externalWebViewClient = client;
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                // Order is default handling, then the external client, then each plugin in the
                // map's iteration order.
                super.onPageStarted(webView, s, bitmap);
                Log.d(TAG, "onPageStarted:" + s);
                WebViewClient client = DHBWebViewBridge.this.externalWebViewClient;
                if (client != null){
                    client.onPageStarted(webView, s, bitmap);
                }
                if (pluginManager.plugins != null) {
                    Iterator<BridgePlugin> iterator = pluginManager.plugins.values().iterator();
                    while (iterator.hasNext()) {
                        iterator.next().onPageStarted(webView, s, bitmap);
                    }
                }
            }

            @Override
            public void onReceivedError(WebView wv, WebResourceRequest request, WebResourceError error) {
                // Both error callbacks go to the external client when present; otherwise the
                // default handling runs.
                WebViewClient client = DHBWebViewBridge.this.externalWebViewClient;
                if (client != null){
                    client.onReceivedError(wv, request, error);
                } else {
                    super.onReceivedError(wv, request, error);
                }
            }

            @Override
            public void onReceivedError(WebView wv, int errorCode, String description, String failingUrl) {
                WebViewClient client = DHBWebViewBridge.this.externalWebViewClient;
                if (client != null){
                    client.onReceivedError(wv, errorCode, description, failingUrl);
                } else {
                    super.onReceivedError(wv, errorCode, description, failingUrl);
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                WebViewClient client = DHBWebViewBridge.this.externalWebViewClient;
                if (client != null){
                    client.onReceivedHttpError(view, request, errorResponse);
                } else {
                    super.onReceivedHttpError(view, request, errorResponse);
                }
            }
            

            @Override
            public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                // Without an external client the request is answered with ignore(), so the page
                // loads without a client certificate.
                Log.d(TAG, "onReceivedClientCertRequest");
                WebViewClient client = DHBWebViewBridge.this.externalWebViewClient;
                if (client != null){
                    client.onReceivedClientCertRequest(view, request);
                } else {
                    request.ignore();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Log.d(TAG, "onReceivedSslError");
                WebViewClient client = DHBWebViewBridge.this.externalWebViewClient;
                if (client != null){
                    client.onReceivedSslError(view, handler, error);
                } else {
                    // Without an external client the load is canceled; with one, the choice is
                    // left to that client.
                    handler.cancel();
                }
            }

            @Override
            public void onPageFinished(WebView view, String s) {
                super.onPageFinished(view, s);
                Log.d(TAG, "onPageFinished:" + s);
                // Injection runs through evaluateScript, which posts to the WebView, so the script
                // may run after the external client and plugins below have been told the page
                // finished.
                injectJavaScript();
                WebViewClient client = DHBWebViewBridge.this.externalWebViewClient;
                if (client != null){
                    client.onPageFinished(view, s);
                }

                if (pluginManager.plugins != null) {
                    Iterator<BridgePlugin> iterator = pluginManager.plugins.values().iterator();
                    while (iterator.hasNext()) {
                        iterator.next().onPageFinished(view,s);
                    }
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                Log.d(TAG, "shouldInterceptRequest:" + request.getUrl());
                // With an external client its answer is returned as is; otherwise the default
                // returns null and WebView loads the resource itself.
                WebViewClient client = DHBWebViewBridge.this.externalWebViewClient;
                if (client != null){
                     return client.shouldInterceptRequest(view, request);
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                WebViewClient client = DHBWebViewBridge.this.externalWebViewClient;
                if (client != null){
                    return client.shouldInterceptRequest(view, url);
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.d(TAG, "shouldOverrideUrlLoading");
                if (!isRouterUrl(request.getUrl().toString())) {
                    WebViewClient client = DHBWebViewBridge.this.externalWebViewClient;
                    if (client != null){
                         return client.shouldOverrideUrlLoading(view, request);
                    }
                } else {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(TAG, "shouldOverrideUrlLoading");
                // Same rule as the request-based overload, for callers that pass a string URL.
                if (!isRouterUrl(url)) {
                    WebViewClient client = DHBWebViewBridge.this.externalWebViewClient;
                    if (client != null){
                        return client.shouldOverrideUrlLoading(view, url);
                    }
                } else {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }


    private boolean isRouterUrl(String url) {
        if (url.startsWith(this.routerScheme)) {
            return true;
        }
        return false;
    }

    @Override
    public void evaluateScript(String code, final ValueCallback<String> callback) {
        // Posting moves evaluation to the WebView's thread, so this can be called from the
        // JavaScript interface thread or the script loader; the null check covers a destroy that
        // runs before the post.
        webView.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "evaluateJavaScript request:" + code);
                if (webView != null) {
                    webView.evaluateJavascript(code, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            if (callback != null) {
                                // Null results are turned into "" before the callback runs; a null
                                // callback discards the result.
                                if (value != null) {
                                    Log.d(TAG, "evaluateJavaScript response:" + value);
                                } else {
                                    value = "";
                                }
                                callback.onReceiveValue(value);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void handleJsCall(String messageJSON) {
        try {
            Gson gson = new Gson();
            // Gson parses the message into a raw map; a non-string callbackId throws
            // ClassCastException, which the outer catch prints.
            HashMap messageDict = gson.fromJson(messageJSON, HashMap.class);

            // 将JavaScript回调的结果返回
            final String callbackId = (String) messageDict.get("callbackId");
            // Every response becomes {callbackId, result, data}; on an exception, result is false
            // and data is the exception's toString text.
            ResponseCallback messageCallback = new ResponseCallback() {
                @Override
                public void onResponse(Object object, Exception exception) {
                    try {
                        HashMap resultDict = new HashMap();
                        resultDict.put("callbackId", callbackId);
                        Object data = object;
                        if (exception != null) {
                            resultDict.put("result", false);
                            data = String.valueOf(exception);
                        } else {
                            resultDict.put("result", true);
                        }
                        resultDict.put("data", data);
                        String resultJson = gson.toJson(resultDict);
                        // The reply is encoded with PayloadCodec before being placed into the
                        // quoted argument of the notify script.
                        resultJson = PayloadCodec.encode(resultJson);
                        String script = String.format(NOTIFY_SCRIPT_TEMPLATE, resultJson);
                        evaluateScript(script, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                // 忽略返回值
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            // Only "data" is re-serialized for the plugins; Gson reads map numbers as Double, so
            // {"n":1} reaches them as {"n":1.0}.
            String data = gson.toJson(messageDict.get("data"));
            pluginManager.handleMessage(data, messageCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public FragmentActivity getActivity() {
        return this.activity;
    }


    /**
     * Calls a JavaScript-side handler through the message plugin, which delivers its answer to
     * resultCallback; lookup failures are only printed.
     */
    public void invokePluginMethod(String method, String args, ValueCallback<String> resultCallback) {
        try {
            com.landatix.plugin.MessageHandlePlugin messageHandlePlugin = getMessageHandler();
            messageHandlePlugin.callJsHandler(method, args, resultCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void destroy() {
        // Teardown order matters: the full-screen view is removed while the activity is still set,
        // the interface is removed and loading stopped before destroy, and the fields are nulled
        // so posted runnables skip their work.
        synchronized (this) {
            if (customView != null) {
                getActivity().getWindowManager().removeViewImmediate(customView);
                customView = null;
            }
            webView.removeJavascriptInterface(JS_INTERFACE_NAME);
            webView.stopLoading();
            webView.destroy();
            webView = null;
            externalWebViewClient = null;
            activity = null;
            pluginManager.destroyPlugins();
        }
    }

    public WebView getWebView() {
        return this.webView;
    }

    /**
     * 注入JS代码
     */
    @SuppressLint("JavascriptInterface")
    public void injectJavaScript() {
        Log.d(TAG, "injectJS");
        // A cached script is injected at once; otherwise it is loaded off the main thread and
        // injected once the load completes.
        String cachedContent = ScriptCache.getScript();
        if (cachedContent != null) {
            scriptContent = cachedContent;
            Log.d(TAG, "use cache js content");
            injectScript();
        } else {
            final Context applicationContext = webView.getContext().getApplicationContext();
            ScriptLoader.execute(() -> onScriptCached(applicationContext));
        }
    }

    private void onScriptCached(Context context) {
        // Runs on the ScriptLoader thread; loadScript fills the cache before the main-thread step
        // reads it.
        ScriptCache.loadScript(context);
        mainHandler.post(() -> loadCachedScript());
    }

    private void loadCachedScript() {
        // The bridge may have been destroyed while the script was loading.
        if (webView == null) return;
        String cachedScript = ScriptCache.getScript();
        if (cachedScript != null) {
            scriptContent = cachedScript;
            injectScript();
        }
    }

    private void injectScript() {
        // Needs both a loaded script and a live WebView; otherwise the call does nothing.
        if (scriptContent != null && webView != null) {
            evaluateScript(scriptContent, DHBWebViewBridge::logInjectSuccess);
        }
    }

    private static void logInjectSuccess(String result) {
        Log.d(TAG, "inject js success");
    }


    // 注意！！使用file chooser需要增加下面这段代码
    public static boolean isExternalStorageDocument(Uri uri) {
        // Authorities of the system document providers that getFilePath handles specially.
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Reads the _data column from the first row; returns "" when there is no cursor or row or when
     * the query throws, and can return null when the column value is null.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String column = "";
        String[] projection = {MediaStore.Images.Media.DATA};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int col_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                column = cursor.getString(col_index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return column;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static String getFilePath(Context context, Uri uri) {
        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // ExternalStorageProvider
            if (isExternalStorageDocument(uri)) {
                // A document id such as "primary:DCIM/a.jpg" becomes the external storage dir plus
                // "/DCIM/a.jpg"; non-primary volumes fall through to "".
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                final String type = split[0];
                if ("primary".equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if (isDownloadsDocument(uri)) {
                String id = DocumentsContract.getDocumentId(uri);
                // A "raw:" id already holds a path, e.g. "raw:/storage/emulated/0/Download/a.pdf";
                // other non-numeric ids are queried on the URI itself, and numeric ids are
                // appended to the public downloads URI.
                if (id.startsWith("raw:")) {
                    return id.substring(4);
                }
                if (!TextUtils.isDigitsOnly(id)) {
                    return getDataColumn(context, uri, null, null);
                }
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                return getDataColumn(context, contentUri, null, null);
            } else if (isMediaDocument(uri)) {
                // An id such as "image:42" selects the images table and queries _id=42; unknown
                // types use the external files table.
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                final String type = split[0];
                Uri tempContentUri = null;
                if ("image".equals(type)) {
                    tempContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    tempContentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    tempContentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    tempContentUri = MediaStore.Files.getContentUri("external");
                }

                final String selection = "_id=?";
                final String[] selectionArgs = new String[]{split[1]};
                return getDataColumn(context, tempContentUri, selection, selectionArgs);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return "";
    }
}
