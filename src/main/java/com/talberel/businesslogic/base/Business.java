/*
 * Holds app-wide session and connection settings in one shared instance and pushes them into
 * several client SDK environments. The RequestConfig given to setConfig is the source for keys,
 * host name, app id and context, so it has to be set before the getters that read it, configureSdk
 * or setHost2. setHost2 points each API client at a gateway host and derives a bare host and HTTPS
 * flag for LCOpenSDK_Api. configureSdk fills the open SDK's RestApiConfig with host, port,
 * credentials and client info. The token, version, user id and sign key setters write straight
 * into the shared environment classes instead of fields here.
 */
package com.talberel.businesslogic.base;

import logging.AppLogger;

import android.content.Context;
import android.os.Build;

import app.business.RequestConfig;
import app.civil.TelberenApiClient;
import app.civil.TelberenApiClient2;

import com.telberen.ecloud.client.TelberenClientEnvironment;
import com.lorreno.opensdk.api.client.ClientEnvironment;
import com.lorreno.opensdk.api.utils.BaseLogger;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.utils.DeviceUtils;
import com.mm.android.care.common.utils.MD5Helper;
import com.mm.android.care.common.utils.TimeUtils;
import com.mm.android.sassmodule.okhttp.ApiClient;
import com.mm.android.sassmodule.okhttp.EnvironmentInfo;
import com.open.opensdk.LCOpenSDK_Api;
import com.open.opensdk.LCOpenSDK_RestApiParameter;
import com.open.opensdk.api.RestApiConfig;

import java.util.Map;

import cache.CacheManager;

import org.json.JSONException;
import org.json.JSONObject;

public class Business {
    /**
     * Created eagerly when the class loads, and the constructor is private, so getInstance is the
     * only way to reach it.
     */
    private static final Business INSTANCE = new Business();

    private String appKey = null;
    private String password = null;
    private String account;
    private boolean enabled = true;
    private boolean loaded = false;
    private String clientId;
    private int loginType;
    private int deviceType;
    private Map<Integer, String> channelNames;
    private String region = "";
    private String tenantId;
    private String packageName;
    private String channel;
    private int currentScene;
    private int sessionCount;
    private String sessionId = "";
    private boolean initialized;
    private RequestConfig config;
    private String supportUrl = "https://support.example/im_client/?channel=Web&web_plugin_id=YOUR_PLUGIN_ID&group_id=&language=en-us";
    private FromSource fromSource = FromSource.None;
    private int protocolVersion;
    private boolean debug = false;
    private String sessionToken;
    private String extra = "";


    private Business() {

    }

    private static String signKey = "";


    public static String getSignKey() {
        return signKey;
    }


    /**
     * Keeps the key here for getSignKey and copies it into TelberenClientEnvironment and
     * EnvironmentInfo, so all three hold the same value after the call.
     */
    public static void setSignKey(String key) {
        signKey = key;
        TelberenClientEnvironment.setSignKey(signKey);
        EnvironmentInfo.setSignKey(signKey);
    }

    /**
     * Returns the parsed value, or -1 on any failure such as null or "abc". An input of "-1" also
     * yields -1, so callers cannot tell it apart from a failure.
     */
    private int parseIntOrDefault(String s) {
        try {
            try {
                return Integer.parseInt(s);
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        } catch (Throwable e) {
            return -1;
        }
    }

    public static Business getInstance() {
        return INSTANCE;
    }


    /**
     * These getters read RequestConfig values under other names: the app key from getPassword, the
     * secret from getToken, the access key from getUserName and the prefix URI from
     * getClientVersion. Each throws NullPointerException if setConfig has not run.
     */
    public String getAppKey() {
        return config.getPassword();
    }

    public String getAppSecret() {
        return config.getToken();
    }

    public String getAccessKey() {
        return config.getUserName();
    }

    public String getPrefixUri() {
        return config.getClientVersion();
    }

    public String getAccount() {
        return account;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getAccountName() {
        return account;
    }

    public boolean isOnline() {
        // True when loginType is 3 or enabled is set. Because enabled starts true, this stays true
        // until setEnabled(false) is called while loginType is not 3.
        return this.loginType == 3 || this.enabled;
    }

    public void configureSdk(String host, String prefix, int https, String account, String password, String cosKey, String cosVersion, String phoneId) {
        String hostNoPort = host;
        // Port defaults to 443 unless the host carries a valid one
        int port = 443;
        // Only the first two pieces after splitting on ":" are used. For example, "api.host:8443"
        // gives host "api.host" and port 8443, while "api.host:abc" keeps 443 because parsing
        // returns -1.
        if (host.contains(":")) {
            String[] hostAndPort = host.split(":");
            hostNoPort = hostAndPort[0];
            String portText = hostAndPort[1];
            if (portText != null) {
                int parsedPort = parseIntOrDefault(portText);
                if (parsedPort != -1) {
                    port = parsedPort;
                }
            }
        }
        AppLogger.log("devlog", "host_no_port = " + hostNoPort);
        // Inside this method config is the SDK's RestApiConfig and shadows the RequestConfig
        // field. The field is read explicitly for the CA check, and indirectly through getAppId,
        // getAppKey and getAppSecret.
        RestApiConfig config = LCOpenSDK_RestApiParameter.getConfig();
        config.setProject("");
        config.setClientType("");
        config.setClientVersion("1.8");
        config.setAppID(getInstance().getAppId());
        config.setClientOS(android.os.Build.BRAND);
        config.setClientOV(android.os.Build.VERSION.RELEASE);
        // Rewrites the account into a prefix-backslash form: "token/abc" becomes uuid\abc,
        // "default/abc" becomes default\abc, and any other value such as "abc" becomes uuid\abc.
        if(account.startsWith("token/")){
            String token = account.replace("token/","");
            account = "uuid\\" + token;
        }else if(account.startsWith("default/")){
            String token = account.replace("default/","");
            account = "default\\" + token;
        }else{
            account = "uuid\\" + account;
        }


        // Only the value from MD5Helper.encodeToLowerCase goes into the config, not the password
        // as given.
        config.setAuthPwdMd5(MD5Helper.encodeToLowerCase(password));
        config.setAuthUserName(account);

        config.setIsHTTPS(https);
        config.setHost(hostNoPort);
        config.setPort(port);
        config.setLcopen_prefix(prefix);
        config.setLcopen_type("app");
        config.setLcopen_mac("11:22:33:44:55:66");
        config.setLcopen_host(hostNoPort);
        config.setLcopen_os_version(android.os.Build.VERSION.RELEASE);
        config.setLcopen_port(port);

        config.setLcopen_appId(getInstance().getAppKey());
        config.setLcopen_appSecret(getInstance().getAppSecret());
        config.setCosSignKey(cosKey);
        config.setCosReqVer(cosVersion);
        config.setAppVersion(cosVersion);
        config.setDolynkDeviceId("command");
        config.setPhoneId(phoneId);
        // Reads the token from TelberenClientEnvironment at this moment, so setAppToken has to run
        // first for this header to carry it.
        config.setDolynkToken("Bearer " + getInstance().getAppToken());

        // A JSONException only skips setting the client UA info; the rest of the configuration is
        // still applied.
        try {
            JSONObject object = new JSONObject();
            object.put("clientType", "phone");
            object.put("clientVersion", "V1.8");
            object.put("clientOV", "Android " + android.os.Build.VERSION.RELEASE);
            object.put("clientOS", "Android");
            object.put("terminalModel", android.os.Build.BRAND);
            object.put("terminalId", "");
            object.put("appid", getInstance().getAppKey());
            object.put("project", "Base");
            object.put("language", "");
            object.put("clientProtocolVersion", "V6.0.0");
            object.put("timezoneOffset", String.valueOf(TimeUtils.getTimeZone()));
            AppLogger.log("devlog", "ClientUaInfo = " + object.toString());
            config.setClientUaInfo(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The disable-CA flag is set to 1 only when the RequestConfig field reports CA as
        // disabled. Otherwise the value already held by the fetched config stays.
        if (!this.config.isCaEnabled()) {
            config.setLcopen_isDisableCA(1);
        }

        // Hands the adjusted config back to the SDK parameters. The log after it shows the
        // rewritten account, not the one passed in.
        LCOpenSDK_RestApiParameter.setConfig(config);
        AppLogger.log("devlog new ", "setResetParams:" + host + " " + https + "  " + account);
    }

    public boolean isLoaded() {
        return loaded;
    }


    public boolean isDebug() {
        return debug;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }


    public void saveAccountType(Context context, String accountType) {
        // Stored under the same "accountType" cache key that loadAccountType reads back.
        CacheManager.getInstance(context).putString("accountType", accountType);
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setAppToken(String token) {
        // The token itself is kept only in TelberenClientEnvironment, which getAppToken reads. The
        // cos auth value gets a lowercase "bearer " prefix, while the Dolynk and EnvironmentInfo
        // tokens get "Bearer ".
        TelberenClientEnvironment.setAppToken(token);
        ClientEnvironment.setCosAuth("bearer " + TelberenClientEnvironment.getAppToken());
        ClientEnvironment.setDolynkDeviceId("command");
        ClientEnvironment.setDolynkToken("Bearer " + TelberenClientEnvironment.getAppToken());

        EnvironmentInfo.setToken("Bearer " + token);
    }

    public void setAppVersion(String appVersion) {
        // Copies one version string into all three environment classes so they report the same
        // value.
        TelberenClientEnvironment.setAppVersion(appVersion);
        ClientEnvironment.setAppVersion(appVersion);
        EnvironmentInfo.setAppVersion(appVersion);
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setProtocolVersion(int protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCurrentScene(int scene) {
        // Keeps the app provider's scene in step with the local currentScene field.
        ProviderManager.getAppProvider().setCurrentSence(scene);
        this.currentScene = scene;
    }

    public void setSessionCount(int sessionCount) {
        this.sessionCount = sessionCount;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setFromSource(FromSource fromSource) {
        this.fromSource = fromSource;
    }


    public void setHost2(String host) {
        // Needs setConfig first, because it reads the config's channel and context. The host is
        // also stored in the config's appKey slot, and the API clients receive the full host,
        // scheme and path included.
        this.config.setAppKey(host);
        TelberenApiClient2.getInstance().setHost(host);
        ApiClient.getInstance().setBaseUrl(host);
        ApiClient.getInstance().setDosBaseUrl(this.config.getChannel());
        // One device id feeds both Telberen API clients, EnvironmentInfo and the phone id in
        // ClientEnvironment.
        String deviceId = DeviceUtils.getDeviceId(this.config.getContext());
        TelberenApiClient2.getInstance().setDeviceId(deviceId);
        EnvironmentInfo.setDeviceId(deviceId);
        TelberenApiClient.getInstance().setHost(host);
        TelberenApiClient.getInstance().setDeviceId(deviceId);
        // Strip scheme and gateway suffix for the play SDK
        String h = host;
        boolean isHttps = h.startsWith("https://");
        if (h.startsWith("https://")) {
            h = h.replaceFirst("https://", "");
        } else if (h.startsWith("http://")) {
            h = h.replaceFirst("http://", "");
        }

        if (h.endsWith("/gateway")) {
            h = h.replace("/gateway", "");
        } else if (h.endsWith("/gateway/")) {
            h = h.replace("/gateway/", "");
        }

        LCOpenSDK_Api.setHost(h, (isHttps || h.endsWith(":443")) ? 1 : 0);
        ClientEnvironment.setAppSource(getInstance().getConfig().getLanguage());
        // The system pair comes from the same RequestConfig getters as getAppKey and getAppSecret,
        // and the app source from the one behind getAppId.
        ClientEnvironment.setSystem(this.config.getPassword(), this.config.getToken());
        ClientEnvironment.setPrefixUri(this.config.getClientVersion());
        ClientEnvironment.setPhoneId(deviceId);
        ClientEnvironment.setCaInfo(0, "");
    }

    public void setConfig(RequestConfig config) {
        this.config = config;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getClientId() {
        return this.clientId;
    }

    public void disableVerboseLogs(String level) {
        BaseLogger.setLogLevel(BaseLogger.LOGLEVEL.WARN);
    }

    public int getLoginType() {
        return this.loginType;
    }

    public void setSupportUrl(String supportUrl) {
        this.supportUrl = supportUrl;
    }


    public String loadAccountType(Context context) {
        // Reads the value saveAccountType stored under "accountType".
        return CacheManager.getInstance(context).getString("accountType");
    }

    public void setChannelNames(Map<Integer, String> channelNames) {
        this.channelNames = channelNames;
    }

    public int getDeviceType() {
        return this.deviceType;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }


    public String getAppId() {
        // The app id is the RequestConfig language value, which setHost2 also sends as the app
        // source.
        return this.config.getLanguage();
    }


    public void setSessionId(String sessionId) {
        // Null is turned into "", so sessionId, which also starts as "", never holds null.
        this.sessionId = sessionId == null ? "" : sessionId;
    }

    public String getAppToken() {
        // Not cached here; it returns whatever setAppToken last put into
        // TelberenClientEnvironment.
        return TelberenClientEnvironment.getAppToken();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getRegion() {
        return this.region;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public String getTenantId() {
        return this.tenantId;
    }

    public void setUserId(String userId) {
        // The user id lives only in the two environment classes, and getUserId reads it back from
        // TelberenClientEnvironment.
        TelberenClientEnvironment.setUserId(userId);
        EnvironmentInfo.setUserId(userId);
    }

    public int getProtocolVersion() {
        return this.protocolVersion;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public String getChannel() {
        return this.channel;
    }


    public String getHostName() {
        // The host name comes from the RequestConfig region, not from the region field that
        // getRegion returns.
        return this.config.getRegion();
    }

    public int getSessionCount() {
        return this.sessionCount;
    }

    public RequestConfig getConfig() {
        return this.config;
    }


    public FromSource getFromSource() {
        return this.fromSource;
    }

    public String getExtra() {
        return this.extra;
    }


    public String getSupportUrl() {
        return this.supportUrl;
    }

    public Map<Integer, String> getChannelNames() {
        return this.channelNames;
    }


    public String getUserId() {
        return TelberenClientEnvironment.getUserId();
    }

    /**
     * Each constant carries a string value that does not always match its name: OfflineScence
     * carries "offlineScence", and None carries an empty string and is the default of fromSource.
     */
    public enum FromSource {
        MelmeRaMsg("MelmeRaMsg"),
        MelmeRaConfig("MelmeRaConfig"),
        OfflineScence("offlineScence"),
        None("");

        public final String value;

        private FromSource(String value) {
            this.value = value;
        }
    }
}
