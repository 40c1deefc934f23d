/*
 * Holds the process-wide client identity as static strings, all starting empty; callers fill them
 * through the setters. CommonInterceptor reads the token, version, device, user, area and language
 * on each request, and the sign key when it has no callback. ApiClient's gateway client reads the
 * token as its signing key. getClientUaInfo packs the eleven user-agent fields into one Base64
 * header value. The interceptor reads these fields fresh on every request, so a setter takes
 * effect on the next one.
 */
package com.mm.android.sassmodule.okhttp;

import org.json.JSONException;
import org.json.JSONObject;

public class EnvironmentInfo {

    /**
     * The eleven client_ua fields are set only together, through setClientUaInfo, and are read
     * back into the JSON built by getClientUaInfo.
     */
    private static String client_ua_clientType = "";
    private static String client_ua_clientVersion = "";
    private static String client_ua_clientOV = "";
    private static String client_ua_clientOS = "";
    private static String client_ua_terminalModel = "";
    private static String client_ua_terminalId = "";
    private static String client_ua_appid = "";
    private static String client_ua_project = "";
    private static String client_ua_language = "";
    private static String client_ua_clientProtocolVersion = "";
    private static String client_ua_timezoneOffset = "";

    private static String appVersion = "";
    private static String deviceId = "";
    private static String userId = "";
    private static String userArea = "";
    /**
     * Used as the Authorization header value, and, with any 'Bearer ' prefix removed, as the
     * gateway signing key.
     */
    private static String token = "";
    /**
     * Signing key for clients built without a callback, such as the one returned by
     * ApiClient.retrofit().
     */
    private static String signKey = "";

    public static String getAppVersion() {
        return appVersion;
    }

    public static String getClientUaAppid() {
        return client_ua_appid;
    }

    public static String getClientUaClientOS() {
        return client_ua_clientOS;
    }

    public static String getClientUaClientOV() {
        return client_ua_clientOV;
    }

    public static String getClientUaClientProtocolVersion() {
        return client_ua_clientProtocolVersion;
    }

    public static String getClientUaClientType() {
        return client_ua_clientType;
    }

    public static String getClientUaClientVersion() {
        return client_ua_clientVersion;
    }

    /**
     * Builds a JSON object of the eleven fields and returns it Base64-encoded without line breaks,
     * so it fits in a single header value. Returns an empty string if building the JSON fails.
     */
    public static String getClientUaInfo() {
        JSONObject object = new JSONObject();
        try {
            object.put("clientType", EnvironmentInfo.getClientUaClientType());
            object.put("clientVersion", EnvironmentInfo.getClientUaClientVersion());
            object.put("clientOV", EnvironmentInfo.getClientUaClientOV());
            object.put("clientOS", EnvironmentInfo.getClientUaClientOS());
            object.put("terminalModel", EnvironmentInfo.getClientUaTerminalModel());
            object.put("terminalId", EnvironmentInfo.getClientUaTerminalId());
            object.put("appid", EnvironmentInfo.getClientUaAppid());
            object.put("project", EnvironmentInfo.getClientUaProject());
            object.put("language", EnvironmentInfo.getClientUaLanguage());
            object.put("clientProtocolVersion", EnvironmentInfo.getClientUaClientProtocolVersion());
            object.put("timezoneOffset", EnvironmentInfo.getClientUaTimezoneOffset());
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        return android.util.Base64.encodeToString(object.toString().getBytes(), android.util.Base64.NO_WRAP);
    }

    public static String getClientUaLanguage() {
        return client_ua_language;
    }

    public static String getClientUaProject() {
        return client_ua_project;
    }

    public static String getClientUaTerminalId() {
        return client_ua_terminalId;
    }

    public static String getClientUaTerminalModel() {
        return client_ua_terminalModel;
    }

    public static String getClientUaTimezoneOffset() {
        return client_ua_timezoneOffset;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static String getSignKey() {
        return signKey;
    }

    public static String getToken() {
        return token;
    }

    public static String getUserArea() {
        return userArea;
    }

    public static String getUserId() {
        return userId;
    }

    public static void setAppVersion(String appVersion) {
        EnvironmentInfo.appVersion = appVersion;
    }

    /**
     * Replaces all eleven fields at once. A null argument is stored as is, and org.json's put then
     * leaves that key out of the header JSON.
     */
    public static void setClientUaInfo(String clientType,
                                       String clientVersion,
                                       String clientOV,
                                       String clientOS,
                                       String terminalModel,
                                       String terminalId,
                                       String appid,
                                       String project,
                                       String language,
                                       String clientProtocolVersion,
                                       String timezoneOffset) {
        client_ua_clientType = clientType;
        client_ua_clientVersion = clientVersion;
        client_ua_clientOV = clientOV;
        client_ua_clientOS = clientOS;
        client_ua_terminalModel = terminalModel;
        client_ua_terminalId = terminalId;
        client_ua_appid = appid;
        client_ua_project = project;
        client_ua_language = language;
        client_ua_clientProtocolVersion = clientProtocolVersion;
        client_ua_timezoneOffset = timezoneOffset;
    }

    public static void setDeviceId(String deviceId) {
        EnvironmentInfo.deviceId = deviceId;
    }

    public static void setSignKey(String signKey) {
        EnvironmentInfo.signKey = signKey;
    }

    /**
     * A null token makes the gateway signing callback throw, since that callback calls startsWith
     * on it.
     */
    public static void setToken(String token) {
        EnvironmentInfo.token = token;
    }

    public static void setUserArea(String userArea) {
        EnvironmentInfo.userArea = userArea;
    }

    public static void setUserId(String userId) {
        EnvironmentInfo.userId = userId;
    }
}
