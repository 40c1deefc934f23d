/*
 * Holds the application context, the app id and the current scene and platform. It derives server
 * addresses and OpenAPI credentials from the OEM configuration. Platform 101 routes address
 * lookups to the DCloud hosts. The DCloud variant (online, test, dev or E2E) is chosen from flags
 * on the DMSS main provider, checked in that order, with online as the default. Login state,
 * request keys and shared provider data are delegated to the account, SaaS and compatible
 * providers through ProviderManager. init must run before getAppContext, getVersionName or
 * getAppLanguage, which all use the stored context.
 */
package com.mm.android.care.common.provider;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.idlefish.flutterboost.FlutterBoost;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.R;
import com.mm.android.care.common.login.GlobalCommonProviderData;
import com.mm.android.care.common.nosaas.oem.OEMMoudle;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.care.common.utils.SPUtils;
import com.mm.android.care.common.utils.StringUtils;
import com.mm.android.care.commonApi.IApp;
import com.mm.android.care.saas.ISaasService;
import com.mm.android.mobilecommon.login.LoginModule;

import java.util.Locale;

@Route(path = "/commonModule/care_provider/APPProvider")
public class AppProvider implements IApp {
    private static final String TAG = "AppProvider";

    Context mContext;

    private String appId;

    /**
     * Starts at 0 and changes only through setCurrentSence.
     */
    private int mCurrentSence = 0;
    // 101: DCloud platform
    private int DefaultPlatform = 101;
    /**
     * Defaults to the DCloud platform, so getPlatformAddress uses the DCloud hosts until
     * setCurrentPlatform picks another value.
     */
    private int mCurrentPlatform = 101;

    /**
     * Does nothing for a null activity or empty text. Otherwise it shows a short toast, centred on
     * screen, using the app's custom layout.
     */
    public static void showToast(Activity activity, String toastStr) {
        if (activity == null) {
            return;
        }

        if (!TextUtils.isEmpty(toastStr)) {
            Toast toast = Toast.makeText(activity, toastStr, Toast.LENGTH_SHORT);
            LayoutInflater inflater = activity.getLayoutInflater();
            View custom = inflater.inflate(R.layout.care_toast_layout, null);
            ((TextView) custom.findViewById(R.id.toast_text)).setText(toastStr);
            toast.setView(custom);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void unInit() {

    }

    @Override
    public void initPlaySdk(String ak, String ask) {
    }

    @Override
    public String getCountryInfo(Context context) {
        // Reads the country chosen at first launch; returns "" when none has been saved.
        Object countryInfo = SPUtils.get("is_first_select_country", "isFirstSelectCountry", "");
        return (String) countryInfo;
    }

    @Override
    public Context getAppContext() {
        return mContext;
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public String getVersionName() {
        // Stays "0.0" when the package lookup throws.
        String versionName = "0.0";
        try {
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
        }
        return versionName;
    }

    @Override
    public void setAppId(String appId) {
        this.appId = appId;
    }

    @Override
    public String getDcloudHost() {
        LogUtil.i(TAG, "DcloudHost " + "isDcloudOnline: " + ProviderManager.getDMSSMainProvider().isDcloudOnline() + " isDcloudTest: " + ProviderManager.getDMSSMainProvider().isDcloudTest()+ " isDcloudDev: " + ProviderManager.getDMSSMainProvider().isDcloudDev()+ " isDcloudE2E: " + ProviderManager.getDMSSMainProvider().isDcloudE2E());
        // The flags are tested in a fixed order, so when several are true the earliest wins
        // (online over test, for example). When none is true, the online host is returned.
        if (ProviderManager.getDMSSMainProvider().isDcloudOnline()) {
            return OEMMoudle.instance().getTokenSvrAddrDCloud();
        }

        if (ProviderManager.getDMSSMainProvider().isDcloudTest()) {
            return OEMMoudle.instance().getTokenSvrAddrDCloudTest();
        }

        if (ProviderManager.getDMSSMainProvider().isDcloudDev()) {
            return OEMMoudle.instance().getTokenSvrAddrDCloudDev();
        }

        if (ProviderManager.getDMSSMainProvider().isDcloudE2E()) {
            return OEMMoudle.instance().getTokenSvrAddrDCloudE2E();
        }

        return OEMMoudle.instance().getTokenSvrAddrDCloud();
    }

    @Override
    public String getOpenApiAPPID() {
        LogUtil.i(TAG, "OpenApiAPPID" + "isDcloudOnline: " + ProviderManager.getDMSSMainProvider().isDcloudOnline() + " isDcloudTest: " + ProviderManager.getDMSSMainProvider().isDcloudTest()+ " isDcloudDev: " + ProviderManager.getDMSSMainProvider().isDcloudDev()+ " isDcloudE2E: " + ProviderManager.getDMSSMainProvider().isDcloudE2E());
        if (ProviderManager.getDMSSMainProvider().isDcloudOnline()) {
            // Uses the same precedence as getDcloudHost: each environment maps to its own
            // LoginModule app id, with the online id as the default.
            return LoginModule.OPENAPI_APPID;
        }

        if (ProviderManager.getDMSSMainProvider().isDcloudTest()) {
            return LoginModule.OPENAPI_APPID_TEST;
        }

        if (ProviderManager.getDMSSMainProvider().isDcloudDev()) {
            return LoginModule.OPENAPI_APPID_DEV;
        }

        if (ProviderManager.getDMSSMainProvider().isDcloudE2E()) {
            return LoginModule.OPENAPI_APPID_E2E;
        }

        return LoginModule.OPENAPI_APPID;

    }

    @Override
    public String getOpenApiAPPSECRECT() {
        LogUtil.i(TAG, "OpenApiAPPSECRECT" + "isDcloudOnline: " + ProviderManager.getDMSSMainProvider().isDcloudOnline() + " isDcloudTest: " + ProviderManager.getDMSSMainProvider().isDcloudTest()+ " isDcloudDev: " + ProviderManager.getDMSSMainProvider().isDcloudDev()+ " isDcloudE2E: " + ProviderManager.getDMSSMainProvider().isDcloudE2E());
        if (ProviderManager.getDMSSMainProvider().isDcloudOnline()) {
            // Checks the environment flags in the same order as getOpenApiAPPID, so while the
            // flags stay unchanged, the id and the secret come from the same environment.
            return LoginModule.OPENAPI_APPSECRET;
        }

        if (ProviderManager.getDMSSMainProvider().isDcloudTest()) {
            return LoginModule.OPENAPI_APPSECRET_TEST;
        }

        if (ProviderManager.getDMSSMainProvider().isDcloudDev()) {
            return LoginModule.OPENAPI_APPSECRET_DEV;
        }

        if (ProviderManager.getDMSSMainProvider().isDcloudE2E()) {
            return LoginModule.OPENAPI_APPSECRET_E2E;
        }

        return LoginModule.OPENAPI_APPSECRET;
    }

    @Override
    public String getOpenApiAddr() {
        LogUtil.i(TAG, "OpenApiAddr" + "isDcloudOnline: " + ProviderManager.getDMSSMainProvider().isDcloudOnline() + " isDcloudTest: " + ProviderManager.getDMSSMainProvider().isDcloudTest()+ " isDcloudDev: " + ProviderManager.getDMSSMainProvider().isDcloudDev()+ " isDcloudE2E: " + ProviderManager.getDMSSMainProvider().isDcloudE2E());
        // Online, test and dev reuse the DCloud token server hosts; only E2E and the fallback read
        // the dedicated OpenAPI addresses.
        if (ProviderManager.getDMSSMainProvider().isDcloudOnline()) {
            return OEMMoudle.instance().getTokenSvrAddrDCloud();
        }

        if (ProviderManager.getDMSSMainProvider().isDcloudTest()) {
            return OEMMoudle.instance().getTokenSvrAddrDCloudTest();
        }

        if (ProviderManager.getDMSSMainProvider().isDcloudDev()) {
            return OEMMoudle.instance().getTokenSvrAddrDCloudDev();
        }

        if (ProviderManager.getDMSSMainProvider().isDcloudE2E()) {
            return OEMMoudle.instance().getOpenApiAddrE2E();
        }

        return OEMMoudle.instance().getOpenApiAddr();
    }

    @Override
    public int getOpenApiPort() {
        return OEMMoudle.instance().getOpenPort();
    }

    @Override
    public String getHost() {
        return OEMMoudle.instance().getTokenSvrAddr();
    }

    @Override
    public String getPlatformAddress() {
        String srvAddr = "";
        // Builds "host:port". On platform 101 this is the DCloud host plus its HTTPS or HTTP port,
        // chosen by the DCloud HTTPS flag. On any other platform it is the OEM token server with
        // its own flag and ports.
        if (getCurrentPlatform() == 101) {
            // Boolean.valueOf is true only for "true", ignoring case, so any other value,
            // including null, selects the HTTP port.
            boolean isHttps = Boolean.valueOf(OEMMoudle.instance().getHttpsEnableDCloud());
            srvAddr = getDcloudHost();
            if (isHttps) {
                srvAddr += ":" + OEMMoudle.instance().getTokenSvrAddrPortHttpsDCloud();
            } else {
                srvAddr += ":" + OEMMoudle.instance().getTokenSvrAddrPortHttpDCloud();
            }
        } else {
            boolean isHttps = Boolean.valueOf(OEMMoudle.instance().getHttpsEnable());
            srvAddr = OEMMoudle.instance().getTokenSvrAddr();
            if (isHttps) {
                srvAddr += ":" + OEMMoudle.instance().getTokenSvrAddrPortHttps();
            } else {
                srvAddr += ":" + OEMMoudle.instance().getTokenSvrAddrPortHttp();
            }
        }
        return srvAddr;
    }
    @Override
    public String getPlatformAddressByType(int type) {
        String srvAddr = "";
        if (type == 101) {
            boolean isHttps = Boolean.valueOf(OEMMoudle.instance().getHttpsEnableDCloud());
            srvAddr = getDcloudHost();
            if (isHttps) {
                srvAddr += ":" + OEMMoudle.instance().getTokenSvrAddrPortHttpsDCloud();
            } else {
                srvAddr += ":" + OEMMoudle.instance().getTokenSvrAddrPortHttpDCloud();
            }
        } else {
            boolean isHttps = Boolean.valueOf(OEMMoudle.instance().getHttpsEnable());
            srvAddr = OEMMoudle.instance().getTokenSvrAddr();
            if (isHttps) {
                srvAddr += ":" + OEMMoudle.instance().getTokenSvrAddrPortHttps();
            } else {
                srvAddr += ":" + OEMMoudle.instance().getTokenSvrAddrPortHttp();
            }
        }
        return srvAddr;
    }
    @Override
    public void setPlatformAddress(String platformAddress) {
        ISaasService saasService = ProviderManager.getSassProvider();
        if (saasService != null) {
            // Port 443 is taken as HTTPS: "host:443" passes 1 and "host:8080" passes 0. Nothing
            // happens when no SaaS provider is registered.
            saasService.setHost(platformAddress,
                    platformAddress.endsWith(":443") ? 1 : 0);
        }
    }
    @Override
    public int getCurrentSence() {
        return mCurrentSence;
    }

    @Override
    public void setCurrentSence(int currentSence) {
        mCurrentSence = currentSence;
    }

    @Override
    public int getCurrentPlatform() {
        return mCurrentPlatform;
    }

    @Override
    public void setCurrentPlatform(int platformTag) {
        mCurrentPlatform = platformTag;
    }

    @Override
    public boolean isLogin() {
        // Logged in means the saved user name and the password read back are both non-empty; no
        // server check is made.
        return StringUtils.notNullNorEmpty(ProviderManager.getAccountProvider().getLoginUserName()) &&
                StringUtils.notNullNorEmpty(ProviderManager.getAccountProvider().getLoginPassword());
    }

    @Override
    public void setRequestClient(String ak, String sk) {
        // Forwards the key pair to the SaaS provider; AccountManager.initLoginClent calls this to
        // restore the default pair.
        ProviderManager.getSassProvider().setAuthMd5(ak, sk);
    }

    @Override
    public void updateMobileCommonPoviderData() {
        // Gathers the country, the token user name (login type 3), the password and the pad mode.
        // It then pushes the same values into two separate GlobalCommonProviderData singletons, so
        // both modules see identical login data.
        String countryInfo = ProviderManager.getAppProvider().getCountryInfo(ProviderManager.getAppProvider().getAppContext());
        String userName = ProviderManager.getAccountCustomProvider().getUsername(3);
        String password = ProviderManager.getAccountProvider().getLoginPassword();
        boolean customPad = ProviderManager.getDMSSCompatibleProvider().isPadMode();
        GlobalCommonProviderData.getInstance().setCommonProviderData(ProviderManager.getAppProvider().getAppContext(), countryInfo, userName, password, customPad);
        com.mm.android.mobilecommon.login.GlobalCommonProviderData.getInstance().setCommonProviderData(ProviderManager.getAppProvider().getAppContext(),countryInfo, userName, password, customPad);
    }

    @Override
    public String getAppLanguage() {
        String language = "";
        // getLocales needs API 24 or later. The result looks like "en_US", or "en_" when the
        // locale has no country.
        Locale locale = mContext.getResources().getConfiguration().getLocales().get(0);
        if (locale != null) {
            language = locale.getLanguage() + "_" + locale.getCountry();
        }
        return language;
    }

    @Override
    public Activity getCurrentActivity() {
        // Delegates to FlutterBoost, so the result is whichever activity FlutterBoost currently
        // tracks.
        return FlutterBoost.getCurrentActivity();
    }
}
