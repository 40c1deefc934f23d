/*
 * Gathers app-level services behind IDMSSMain. It supplies fixed environment flags and an
 * online-mode flag read from CacheManager. It launches web view screens for help pages and the
 * user manual, builds dated local paths for snapshots and recordings, and holds a site id and an
 * encoded device name. It also sets up the request client. Only isOnlineMode needs init to have
 * stored a context; the launch methods use the context they are passed.
 */
package com.mm.android.care.common.provider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.R;
import com.mm.android.care.common.manager.VKManager;
import com.mm.android.care.common.utils.Base64Utils;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.care.common.utils.SDCardUtil;
import com.mm.android.care.common.utils.UIUtility;
import com.mm.android.care.common.utils.UserPrefsKey;
import com.mm.android.care.common.view.CommonWebViewActivity;
import com.mm.android.care.common.view.WebViewActivity;
import com.mm.android.care.commonApi.IDMSSMain;
import cache.CacheManager;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@Route(path = "/MainModule/care_provider/DMSSMainProvider")
public class DMSSMainProvider implements IDMSSMain {
    private static final String TAG = DMSSMainProvider.class.getSimpleName();
    /**
     * Saved by init and read only by isOnlineMode.
     */
    Context mContext;
    private String deviceName;
    private String siteId;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void unInit() {

    }

    public boolean isDebugMode() {
        return true;
    }

    /**
     * Each environment flag from here to isDcloudE2E returns a fixed value and logs that same
     * value before returning it.
     */
    public boolean isP2POnline() {
        LogUtil.i(TAG, "DMSS CONFIG GRADLE P2P_ONLINE: true");
        return true;
    }

    public boolean isDcloudOnline() {
        LogUtil.i(TAG, "DMSS CONFIG GRADLE DCLOUD_ONLINE: false");
        return false;
    }

    public boolean isDcloudTest() {
        LogUtil.i(TAG, "DMSS CONFIG GRADLE DCLOUD_TEST: true");
        return true;
    }

    @Override
    public boolean isDcloudDev() {
        LogUtil.i(TAG, "DMSS CONFIG GRADLE DCLOUD_DEV: false");
        return false;
    }

    @Override
    public boolean isDcloudE2E() {
        LogUtil.i(TAG, "DMSS CONFIG GRADLE Dcloud_E2E: false");
        return false;
    }

    @Override
    public boolean isOnlineMode() {
        // Defaults to false when the cache has no entry under this key.
        return CacheManager.get(mContext).getBoolean("release_online_mode", false);
    }


    @Override
    public void goToUserManual(Context context, String helpUrl, String deviceModel, String type) {

        // Passes the page address under URL and the model under the title key, tags the page as a
        // user manual, and forwards type unchanged.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("URL", helpUrl);
        intent.putExtra("webHelpDocumentTitle", deviceModel);
        intent.putExtra("webHelpDocumentType", "help_user_manual");
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void goToPrivacyPolicyWebView(Context context, String address, int title_center) {
        Intent helpIntent = new Intent(context, WebViewActivity.class);
        helpIntent.putExtra("URL", address);
        helpIntent.putExtra("title_center", title_center);
        context.startActivity(helpIntent);
    }

    public void gotoUserManualCommon(Context context) {
        Intent intent = new Intent();
        // The title is the localized user-manual string, and dynamic_title is sent as true with
        // it.
        intent.putExtra("title_center", context.getResources().getString(R.string.text_user_manual));
        intent.putExtra("dynamic_title", true);

        // The address depends on the device's current language and is chosen in
        // selectUserManualHtml.
        intent.putExtra("URL", selectUserManualHtml(context));
        intent.setClass(context, CommonWebViewActivity.class);
        context.startActivity(intent);
    }

    private String selectUserManualHtml(Context context) {
        // Only the language part of the locale counts, so fr-FR and fr-CA select the same page.
        String language = context.getResources().getConfiguration().locale.getLanguage();
        LogHelper.d("34944", "selectUserManualHtml language:" + language, null);
        // Each listed code maps to its own manual page, and any other language, such as de, falls
        // to the default English page. For example, a French device gives fr and the French page.
        switch (language) {
            case "cs":
                return "https://webview.cloudservice.example/lang/AirShield_User_Manual_V1.0.0_CZ/index.html";
            case "es":
                return "https://webview.cloudservice.example/lang/AirShield_User_Manual_V1.0.0_ES/index.html";
            case "fr":
                return "https://webview.cloudservice.example/lang/AirShield_User_Manual_V1.0.0_FR/index.html";
            case "it":
                return "https://webview.cloudservice.example/lang/AirShield_User_Manual_V1.0.0_IT/index.html";
            case "tr":
                return "https://webview.cloudservice.example/lang/AirShield_User_Manual_V1.0.0_TR/index.html";
            case "hu":
                return "https://webview.cloudservice.example/lang/AirShield_User_Manual_V1.0.0_HU/index.html";
            case "ro":
                return "https://webview.cloudservice.example/lang/AirShield_User_Manual_V1.0.0_RO/index.html";
            case "mx":
                return "https://webview.cloudservice.example/lang/AirShield_User_Manual_V1.0.0_MX/index.html";
            default:
                return "https://webview.cloudservice.example/lang/AirShield_User_Manual_V1.0.0_EN/index.html";
        }
    }

    @SuppressLint("SimpleDateFormat")
    public String getSnapPath(String deviceId, String devName) {
        Date currentTime = new Date();
        // Locale.US keeps the digits ASCII whatever the device locale. Both formatters read the
        // same Date, so the day folder and the time name always agree.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        DateFormat formatter2 = new SimpleDateFormat("HH:mm:ss", Locale.US);
        String dateString = formatter.format(currentTime);
        String timeString = formatter2.format(currentTime);

        // The result has the form storage root / deviceId / pic / day / time.jpg, so a snapshot
        // taken at 14:05:09 ends in 14:05:09.jpg. Names resolve only to the second, so two
        // snapshots of one device in the same second get the same path. This only builds the
        // string; nothing here creates the folders.
        String filePath = SDCardUtil.getSDCardPath().getPath() + File.separator + deviceId + File.separator
                + "pic" + File.separator + dateString;
        return filePath + File.separator + timeString + ".jpg";
    }

    @SuppressLint("SimpleDateFormat")
    public String[] getRecordPath(String deviceId, String channelId, boolean bDavFormat) {
        Date currentTime = new Date();
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        DateFormat formatter2 = new SimpleDateFormat("HH:mm:ss", Locale.US);
        String dateString = formatter.format(currentTime);
        String timeString = formatter2.format(currentTime);

        // Same layout as getSnapPath but under movie, so a recording and its thumbnail share one
        // folder and one time stem.
        String filePath = SDCardUtil.getSDCardPath().getPath() + File.separator + deviceId + File.separator
                + "movie" + File.separator + dateString;

        // [0]: recording file, [1]: its thumbnail
        String[] res = new String[2];
        // bDavFormat picks .dav, otherwise .mp4, and the thumbnail is .jpg either way: for example
        // 14:05:09.dav paired with 14:05:09.jpg.
        if (bDavFormat) {
            res[0] = filePath + File.separator + timeString + ".dav";
        } else {
            res[0] = filePath + File.separator + timeString + ".mp4";
        }
        res[1] = filePath + File.separator + timeString + ".jpg";
        return res;
    }

    public String getErrorStr(Context context,int errorCode, String moduleName) {
        // Gives an empty string for every error code and module.
        return "";
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getSiteId() {
        return siteId;
    }

    @Override
    public void setDeviceName(String deviceName) {
        // Stores whatever Base64Utils.encrypt returns, so getDeviceName hands back that encoded
        // form, not the name passed in.
        this.deviceName = Base64Utils.encrypt(deviceName);
    }

    public String getDeviceName() {
        return deviceName;
    }

    @Override
    public String getLiveFunctions() {
        return UIUtility.getLiveFunctionIcon();
    }
    @Override
    public void setAKSKMode() {

        // The platform address and app version from the app provider feed the client set-up;
        // "phone", the three empty strings and 1 are passed as they stand.
        String platform = ProviderManager.getAppProvider().getPlatformAddress();
        String version = UIUtility.getAppVersionName(ProviderManager.getAppProvider().getAppContext());
        ProviderManager.getSassProvider().initTelberenDmssClient(platform,"phone",
                "" ,"" ,"", version, 1);
        // Runs after the client is initialised and installs the fixed request keys from
        // UserPrefsKey.
        ProviderManager.getAppProvider().setRequestClient(UserPrefsKey.REQUEST_AK, UserPrefsKey.REQUEST_SK);
    }

    @Override
    public void addVKTask(String task) {
        // Hands the task to the object VKManager.getInstace returns; nothing is processed here.
        VKManager.getInstace().addTask(task);
    }
}
