/*
 * Holds process-wide client configuration in static fields, which request code reads through the
 * getters. init fills in the application Context, a device description made of model and OS
 * release, and a client code. That code is the package name plus the hex SHA-1 of the first
 * signing certificate, URL-encoded. Every other value changes only through the static setters and
 * keeps its field default until then. init reassigns clientVersion and clientSafeCode, so a value
 * from setClientSafeCode only lasts if it is set after init.
 */
package com.lorreno.opensdk.api.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.security.MessageDigest;

/**
 * Every member is static and the class is abstract, so it is used without instances.
 */
public abstract class ClientEnvironment {
    /**
     * Null until init succeeds; getContext returns null before that, or when the reflective lookup
     * fails.
     */
    private static Context context;
    private static String clientSafeCode = "";
    /**
     * iSwitch and sCaPath are changed only together, by setCaInfo; the switch starts at 1 and the
     * path empty.
     */
    private static int iSwitch = 1;
    private static String sCaPath = "";
    private static String appSource = "";
    /**
     * Until the setters replace them, these defaults apply: the all-ones MAC placeholder, client
     * type "0" and the "/openapi/" prefix.
     */
    private static String clientMac = "ff:ff:ff:ff:ff:ff";
    private static String appVersion = "";
    private static String authorization = "";
    private static String phoneId = "";
    private static String clientVersion = "";
    private static String clientType = "0";
    private static String clientUaInfo = "";
    private static String appId = "";
    private static String appSecret = "";
    private static String prefixUri = "/openapi/";
    private static String apiVersion = "";
    private static String sdkVersion = "";
    /**
     * proVersion is what getSysVersion returns; it is set as the third argument of setLCVersion.
     */
    private static String proVersion = "";
    private static String openUserId = "";
    private static String terminalCompanyId = "";
    /**
     * The four proxy fields have no initializer, so they stay null, including the boxed proxyPort,
     * until a proxy setter runs.
     */
    private static String proxyHost;
    private static String proxyUser;
    private static String proxyPassword;
    private static Integer proxyPort;
    private static String logFilePath = "";
    private static int logLevel = 0;
    private static String cosAuth = "";
    private static String cosSignKey = "";
    private static String cosReqVer = "";
    private static String dclouPwd = "";
    private static String dcloudUser = "";
    private static String dolynkToken = "";
    private static String dolynkDeviceId = "";

    @SuppressLint("MissingPermission")
    static public void init() {
        try {
            // 获取ApplicationContext
            Class atClass = Class.forName("android.app.ActivityThread");
            Method method = atClass.getMethod("currentApplication");
            context = (Context)method.invoke(null, (Object[])null);
            
            clientVersion = Build.MODEL + "-" + Build.VERSION.RELEASE;
            // The package name seeds clientSafeCode. If anything after this throws, the field
            // keeps only the unencoded package name.
            clientSafeCode = context.getPackageName();
            
            // Only the first signature is hashed. An empty array makes the next step throw, and
            // the catch below swallows that.
            Signature[] pkgSignatures = context.getPackageManager().getPackageInfo(clientSafeCode, PackageManager.GET_SIGNATURES).signatures;

            MessageDigest md = MessageDigest.getInstance("SHA1");
            // A SHA-1 digest is 20 bytes, so the loop below yields 40 uppercase hex characters.
            byte[] publicKey = md.digest(pkgSignatures[0].toByteArray());

            // 16进制数字
            final String hexDigits[] = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F"};
            StringBuilder hexstring = new StringBuilder(publicKey.length * 2);
            for (int i = 0; i < publicKey.length; i++) {
                // The byte is promoted to int before masking, and & 0xf0 discards the sign
                // extension. For byte -1 this gives 0xF0, shifted to 15, "F", instead of a
                // negative index. For 0x3C the two digits are "3" and "C".
                hexstring.append(hexDigits[(publicKey[i] & 0xf0) >> 4]);
                hexstring.append(hexDigits[publicKey[i] & 0x0f]);
            }

            clientSafeCode += hexstring;
            // The encoding runs after the hex is appended, so the whole combined string is encoded
            // in one pass.
            clientSafeCode = URLEncoder.encode(clientSafeCode, "UTF-8");

        }  catch (Exception e) {
            // Failures are only printed. init returns normally, and any field not yet assigned
            // keeps its previous value.
            e.printStackTrace();
        }
    }

    static public Context getContext() {
        return context;
    }

    static public String getClientSafeCode() {
        return clientSafeCode;
    }

    /**
     * Returns 1 if setCaInfo has never been called.
     */
    static public int getCaSwitch() {
        return iSwitch;
    }

    static public String getCaPath() {
        return sCaPath;
    }

    static public String getAppSource() {
        return appSource;
    }

    static public String getClientMac() {
        return clientMac;
    }

    static public String getAppVersion() {
        return appVersion;
    }

    static public String getAuthorization() {
        return authorization;
    }

    static public String getPhoneId() {
        return phoneId;
    }

    static public String getClientVersion() {
        return clientVersion;
    }

    static public String getClientType() {
        return clientType;
    }

    static public String getClientUaInfo() {
        return clientUaInfo;
    }

    static public String getAppId() {
        return appId;
    }

    static public String getAppSecret() {
        return appSecret;
    }

    static public String getPrefixUri() {
        return prefixUri;
    }

    static public String getApiVersion() {
        return apiVersion;
    }

    static public String getSdkVersion() {
        return sdkVersion;
    }

    /**
     * Backed by proVersion, not by a separate system field.
     */
    static public String getSysVersion() {
        return proVersion;
    }

    static public String getOpenUserId() {
        return openUserId;
    }

    static public String getTerminalCompanyId() {
        return terminalCompanyId;
    }

    static public String getproxyHost() {
        return proxyHost;
    }

    static public String getProxyUser() {
        return proxyUser;
    }

    static public String getProxyPassword() {
        return proxyPassword;
    }

    static public Integer getProxyPort() {
        return proxyPort;
    }

    static public String getLogFilePath() {
        return logFilePath;
    }

    static public int getLogLevel() {
        return logLevel;
    }

    static public String getCosAuth() {
        return cosAuth;
    }

    static public String getCosSignKey() {
        return cosSignKey;
    }

    static public String getCosReqVer() {
        return cosReqVer;
    }
    static public String getDclouPwd() {
        return dclouPwd;
    }
    static public String getDcloudUser() {
        return dcloudUser;
    }

    public static String getDolynkToken() {
        return dolynkToken;
    }

    /**
     * 获取doLynk的deviceId
     */
    public static String getDolynkDeviceId() {
        return dolynkDeviceId;
    }
    /**
     * Replaces the CA switch and the certificate path in one call.
     */
    public static void setCaInfo(int eSwitch, String sCertFile) {
        iSwitch = eSwitch;
        sCaPath = sCertFile;
    }

    /**
     * Overwrites the value init computed; a later init call recomputes it and discards this one.
     */
    static public void setClientSafeCode(String safeCode) {
        clientSafeCode = safeCode;
    }

    static public void setAppSource(String sSource) {
        appSource  = sSource;
    }

    static public void setClientMac(String sMac) {
        clientMac = sMac;
    }

    static public void setAppVersion(String sVer) {
        appVersion = sVer;
    }

    static public void setAuthorization(String sAuthorization) {
        authorization = sAuthorization;
    }

    static public void setPhoneId(String sId) {
        phoneId = sId;
    }

    static public void setClientUaInfo(String sUaInfo) {
        clientUaInfo = sUaInfo;
    }

    /**
     * appId and appSecret are always assigned as a pair.
     */
    static public void setSystem(String sID, String sSecret) {
        appId = sID;
        appSecret = sSecret;
    }

    static public void setPrefixUri(String sUri) {
        prefixUri = sUri;
    }

    /**
     * Sets three versions at once; the third is what getSysVersion returns.
     */
    static public void setLCVersion(String sApiVer, String sSdkVer, String sProVer) {
        apiVersion = sApiVer;
        sdkVersion = sSdkVer;
        proVersion = sProVer;
    }

    static public void setOpenUserId(String sUserId) {
        openUserId = sUserId;
    }

    static public void setTerminalCompanyId(String sTerminalCompanyId) {
        terminalCompanyId = sTerminalCompanyId;
    }

    static public void setproxyHost(String url) {
        proxyHost = url;
    }

    static public void setProxyUser(String user) {
        proxyUser = user;
    }

    static public void setProxyPassword(String password) {
        proxyPassword = password;
    }

    static public void setProxyPort(Integer port) {
        proxyPort = port;
    }

    /**
     * Replaces all four proxy values together; any argument may be null, which clears that value.
     */
    static public void setProxy(String sHost, Integer port, String sUser, String sPassword) {
        proxyHost = sHost;
        proxyPort = port;
        proxyUser = sUser;
        proxyPassword = sPassword;
    }

    static public void setLogLevel(int iLevel) {
        logLevel = iLevel;
    }

    static public void setLogFilePath(String path) {
        logFilePath = path;
    }

    static public void setCosAuth(String auth) {
        cosAuth = auth;
    }

    static public void setCosSignKey(String key) {
        cosSignKey = key;
    }

    static public void setCosReqVer(String ver) {
        cosReqVer = ver;
    }

    static public void setDclouPwd(String pwd) {
        dclouPwd = pwd;
    }

    static public void setDcloudUser(String user) {
        dcloudUser = user;
    }

    public static void setDolynkToken(String token) {
        dolynkToken = token;
    }

    public static void setDolynkDeviceId(String deviceId) {
        dolynkDeviceId = deviceId;
    }
}
