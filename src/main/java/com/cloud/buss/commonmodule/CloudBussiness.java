/*
 * Builds the REST configuration for the open SDK from the caller's login parameters and the app
 * provider's data, then stores it back through LCOpenSDK_RestApiParameter.setConfig. A lazily
 * created singleton reads the app's version name once at construction. setResetParams uses that
 * name both for the client version fields and for the JSON client UA info. The method takes one of
 * two branches depending on whether the app provider reports Dolynk Pro, and the non-Pro branch
 * also depends on the current platform code. The nested Builder holds connection fields and a
 * version-name reader, but its init only returns itself.
 */
package com.cloud.buss.commonmodule;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.retrofitlib.api.ApiClient;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.MD5Helper;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.open.opensdk.LCOpenSDK_RestApiParameter;
import com.open.opensdk.api.RestApiConfig;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudBussiness
{
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly constructed object.
     */
    private static volatile CloudBussiness instance = null;
    /**
     * Version name of the installed package, read once in the constructor; it stays null if the
     * package lookup fails.
     */
    private String versionName;

    /**
     * Private so instances come only from getInstance; the app provider must already supply an
     * application context.
     */
    private CloudBussiness() {
        Context context = ProviderManager.getAppProvider().getAppContext();
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo packInfo = manager.getPackageInfo(context.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    public static CloudBussiness getInstance()
    {
        // The first check skips the lock once the instance exists. The second check inside the
        // lock stops two threads that both saw null from creating two instances.
        if (instance == null)
        {
            synchronized (CloudBussiness.class)
            {
                if (instance == null)
                    instance = new CloudBussiness();
            }
        }
        return instance;
    }

    /**
     * Fills the SDK's shared config in place and writes it back, so any field not set on the path
     * taken keeps whatever an earlier call left there.
     */
    public void setResetParams(String host, int port, int isHttps, String userName, String token) {
        RestApiConfig config = LCOpenSDK_RestApiParameter.getConfig();

        boolean isDolynkPro = ProviderManager.getAppProvider().isDolynkPro();

        String resetUserName = userName;
        String resetToken = token;
        config.setProject("");
        config.setClientType("");
        if (isDolynkPro) {
            config.setClientVersion(versionName);
            config.setAppID("dmssbaseapp");
            config.setClientOS(android.os.Build.BRAND);
            config.setClientOV(android.os.Build.VERSION.RELEASE);
            String token1 = ApiClient.getInstance().getToken();
            config.setDolynkToken(token1);
            // Rewrites prefixed account names into the backslash form, e.g. token/abc becomes
            // uuid\abc and default/cam1 becomes default\cam1; other names pass through unchanged.
            if (userName.startsWith("token/")){
                String uuid = userName.replace("token/" , "");
                userName = "uuid\\" + uuid;
            } else if(userName.startsWith("default/")) {
                String defaultName = userName.replace("default/" , "");
                userName = "default\\" + defaultName;
            }

            // An empty token falls back to a fixed default password; otherwise the token is sent
            // as its lowercase MD5 hash. An empty user name likewise falls back to a fixed default
            // name.
            resetToken = TextUtils.isEmpty(token) ? "admin123" : MD5Helper.encodeToLowerCase(token); //初始密码统一为admin123

            resetUserName = TextUtils.isEmpty(userName) ? "admin" : userName;
            config.setAuthPwdMd5(resetToken);
            config.setAuthUserName(resetUserName);
            config.setIsHTTPS(isHttps);
            config.setHost(host);
            config.setPort(port);

            //token
            String token2 = ApiClient.getInstance().getToken();
            config.setAuthorization(token2);
            config.setTerminalCompanyId(ApiClient.getInstance().getCompanyId());

            config.setLcopen_type("Android");
            config.setLcopen_mac("11:22:33:44:55:66");
            config.setLcopen_prefix("/action/request/");
            config.setLcopen_host(host);
            config.setLcopen_os_version(android.os.Build.VERSION.RELEASE);
            // This branch uses the OEM module's LC server port, while the non-Pro branch uses its
            // open port.
            config.setLcopen_port(OEMMoudle.instance().getLcSvrPort());
            config.setLcopen_appId(ProviderManager.getAppProvider().getOpenApiAPPID());
            config.setLcopen_appSecret(ProviderManager.getAppProvider().getOpenApiAPPSECRECT());
        } else {
            config.setClientVersion(versionName);
            config.setAppID("dmssbaseapp");
            config.setClientOS(android.os.Build.BRAND);
            config.setClientOV(android.os.Build.VERSION.RELEASE);
            if (userName.startsWith("token/")) {
                String uuid = userName.replace("token/", "");
                userName = "uuid\\" + uuid;
            } else if (userName.startsWith("default/")) {
                String defaultName = userName.replace("default/", "");
                userName = "default\\" + defaultName;
            }


            // Only platform codes 101 and 100 set a password here. Code 101 hashes the token as
            // the Pro branch does, and code 100 sends it unhashed; any other code leaves the
            // config's previous password in place.
            if(ProviderManager.getAppProvider().getCurrentPlatform()== 101){
                LogHelper.i("V1.99.420","AppDefine.Platform.PLATFORM_DCLOUD",null);
                resetToken = TextUtils.isEmpty(token) ? "admin123" : MD5Helper.encodeToLowerCase(token);

                config.setAuthPwdMd5(resetToken);
            }else if(ProviderManager.getAppProvider().getCurrentPlatform()== 100){
                LogHelper.i("V1.99.420","AppDefine.Platform.PLATFORM_LORRENO",null);
                resetToken =  TextUtils.isEmpty(token) ? "admin123" : token;
                config.setAuthPwdMd5(resetToken);
            }

            resetUserName = TextUtils.isEmpty(userName) ? "admin" : userName;

            config.setAuthUserName(resetUserName);
            config.setIsHTTPS(isHttps);
            config.setHost(host);
            config.setPort(port);


            config.setLcopen_type("Android");
            config.setLcopen_mac("11:22:33:44:55:66");
            if(ProviderManager.getAppProvider().getCurrentPlatform()== 101){
                config.setLcopen_host(host);
            }else  if(ProviderManager.getAppProvider().getCurrentPlatform()== 100){

                // Platform 100 picks the E2E or the regular open API address from the OEM module.
                // Platform 101 uses the caller's host, and other codes leave the previous host.
                boolean isE2E= ProviderManager.getDMSSMainProvider().isDcloudE2E();
                config.setLcopen_host(isE2E?OEMMoudle.instance().getOpenApiAddrE2E():OEMMoudle.instance().getOpenApiAddr());
            }

            config.setLcopen_os_version(android.os.Build.VERSION.RELEASE);
            config.setLcopen_port(OEMMoudle.instance().getOpenPort());
            config.setLcopen_appId(ProviderManager.getAppProvider().getOpenApiAPPID());
            config.setLcopen_appSecret(ProviderManager.getAppProvider().getOpenApiAPPSECRECT());
            // Unlike the Pro branch, the authorization here comes from the app provider's middle
            // authorization, not from ApiClient.
            config.setAuthorization(ProviderManager.getAppProvider().getMiddleAuthorization());    //设置token

			//ca配置
            config.setLcopen_isDisableCA(0);
        }

        //设置ClientUaInfo信息
        try {

            String mVersionName;
            // Ensures a leading V, e.g. 1.2.0 becomes V1.2.0 while V1.2.0 stays as is.
            if(!this.versionName.startsWith("V")){
                mVersionName = "V"+this.versionName;
            }else {
                mVersionName = this.versionName;
            }
            JSONObject object = new JSONObject();
            object.put("clientType", "phone");
            object.put("clientVersion", mVersionName);
            object.put("clientOV", "Android " + android.os.Build.VERSION.RELEASE);
            object.put("clientOS", "Android");
            object.put("terminalModel", android.os.Build.BRAND);
            object.put("terminalId", "");
            object.put("appid", ProviderManager.getAppProvider().getAppId());
            object.put("project", "Base");
            object.put("language", ProviderManager.getAppProvider().getAppLanguage());
            object.put("clientProtocolVersion", "V6.0.0");

            //时区信息
            object.put("timezoneOffset", String.valueOf(TimeUtils.getTimeZone()));

            LogHelper.d("blue", "ClientUaInfo = " + object.toString(), null);
            config.setClientUaInfo(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Logs the call stack and the key fields only when the caller's token was empty or no
        // password ended up in the config; the config is saved either way.
        if (config != null && (TextUtils.isEmpty(token) || TextUtils.isEmpty(config.getAuthPwdMd5()))) {
            LogUtil.d("V2.0.0", LogHelper.getStackTrace());
            LogUtil.d("V2.0.0", "lcopen_host = "+config.getLcopen_host()+", _host = "+ config.getHost()+", _authUserName = "+config.getAuthUserName()+" , _authPwdMd5 empty = "+TextUtils.isEmpty(config.getAuthPwdMd5()));
        }
        LCOpenSDK_RestApiParameter.setConfig(config);

        if (config != null) {
            LogHelper.i("CloudParams", "setResetParams: host = " + host + " , lcopen_host = "+config.getLcopen_host()+", httpsType = "+isHttps+" , userName =  "+userName , null);
        }
    }

    /**
     * Holds connection and client fields plus a version-name reader; init returns the same builder
     * unchanged.
     */
    public static class Builder {

        private String language = null;
        private File cacheDir;
        private String versionName;
        /**
         * URL地址
         */
        private String host;
        /**
         * 是否启用HTTPS
         */
        private boolean isHttps;

        /**
         * 设备账号
         */
        private String deviceName;
        /**
         * 设备密码
         */
        private String devicePassword;

        /**
         * clientType
         */
        private String clientType;

        /**
         * project
         */
        private String project;

        /**
         * 自定义ua
         */
        private String userAgent;

        /**
         * appId
         */
        private String appId;

        /**
         * Reads the installed package's version name; if the lookup fails, versionName keeps its
         * prior value.
         */
        private void setVersionName(Context context) {
            PackageManager manager = context.getPackageManager();
            try {
                PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                versionName = info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        public Builder init() throws Exception {
            return this;
        }
    }
}
