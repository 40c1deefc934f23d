/*
 * Keeps the client's identity, user-agent parts, URI prefixes, signing values, certificate
 * settings and logger in static fields, with getters and, for some of them, setters. Nothing is
 * computed: each getter returns the stored field, and each setter overwrites it without checks, so
 * a null argument is stored as given. The class is abstract and has only static members, so it is
 * used through its class name, and a value once set is what every later read in the process sees.
 * The fields have no volatile or locking, so a change made on one thread is not ordered against
 * reads on another.
 */
package com.telberen.client;

/**
 * Process-wide settings of the REST client: client identity, URI prefixes, signing keys and the
 * logger. Every field is static, so all requests share one set of values.
 */
public abstract class TelberenClientEnvironment {
    /**
     * Starts as a new BaseLogger, so getLogger returns a non-null logger until setLogger is passed
     * null.
     */
    private static BaseLogger logger = new BaseLogger();

    // identity sent in the civil request envelope
    private static String clientType = "";
    private static String clientMac = "";
    private static String clientPushId = "";
    private static String clientVersion = "";
    /**
     * The only identity field that starts as null rather than "", and this class has no setter for
     * it.
     */
    private static String clientTimezone = null;
    private static String project = "";

    // x-pcs-client-ua / x-hs-client-ua fields
    private static String clientUaClientType = "";
    private static String clientUaClientVersion = "";
    private static String clientUaClientOV = "";
    private static String clientUaClientOS = "";
    private static String clientUaTerminalModel = "";
    private static String clientUaTerminalId = "";
    private static String clientUaTerminalBrand = "";
    private static String clientUaAppid = "";
    private static String clientUaProject = "";
    private static String clientUaLanguage = "";
    private static String clientUaClientProtocolVersion = "";
    private static String clientUaTimezoneOffset = "";

    /**
     * These fields, like the clientUa fields, prefixUri and saasSuffix, have getters but no setter
     * in this class, so their getters return the initial values written here.
     */
    private static String oldvAppid = "";
    private static String oldvProject = "";
    private static String apiVersion = "";
    private static String appVersion = "";
    private static String appSource = "";
    private static String openUserId = "";
    private static String phoneId = "";

    /**
     * The plain prefix starts as "/" while the SaaS prefix and suffix start as ""; of the three,
     * only saasPrefixUri can be changed, through setSaasPrefixUri.
     */
    private static String prefixUri = "/";
    private static String saasPrefixUri = "";
    private static String saasSuffix = "";

    /**
     * The COS and Dolynk values each have their own setter, so any of them can be replaced without
     * touching the others.
     */
    private static String cosAuth = "";
    private static String cosSignKey = "";
    private static String cosRequestVersion = "";
    private static String dolynkToken = "";
    private static String dolynkDeviceId = "";

    /**
     * setCaInfo is the only method here that writes these two, and it always writes both together.
     */
    private static int caSwitch = 1;
    private static String caPath = "";

    public static BaseLogger getLogger() {
        return logger;
    }

    /**
     * Replaces the logger for every later caller of getLogger.
     */
    public static void setLogger(BaseLogger lg) {
        logger = lg;
    }

    /**
     * Sets the client type and MAC that the civil envelope carries.
     */
    public static void setClient(String type, String mac) {
        // Both values are written in one call; this class has no setter for only one of them.
        clientType = type;
        clientMac = mac;
    }

    public static String getClientType() {
        return clientType;
    }

    public static String getClientMac() {
        return clientMac;
    }

    public static String getClientPushId() {
        return clientPushId;
    }

    public static void setClientPushId(String id) {
        clientPushId = id;
    }

    public static String getClientVersion() {
        return clientVersion;
    }

    public static void setClientVersion(String ver) {
        clientVersion = ver;
    }

    /**
     * Null until set; the civil envelope leaves it out then.
     */
    public static String getClientTimezone() {
        return clientTimezone;
    }

    public static String getProject() {
        return project;
    }

    public static void setProject(String p) {
        project = p;
    }

    /**
     * These read this class's own clientUa fields. TelberenExtendEnvironment.setClientUaInfo
     * writes that class's separate fields, so calling it leaves these values unchanged.
     */
    public static String getClientUaClientType() {
        return clientUaClientType;
    }

    public static String getClientUaClientVersion() {
        return clientUaClientVersion;
    }

    public static String getClientUaClientOV() {
        return clientUaClientOV;
    }

    public static String getClientUaClientOS() {
        return clientUaClientOS;
    }

    public static String getClientUaTerminalModel() {
        return clientUaTerminalModel;
    }

    public static String getClientUaTerminalId() {
        return clientUaTerminalId;
    }

    public static String getClientUaTerminalBrand() {
        return clientUaTerminalBrand;
    }

    public static String getClientUaAppid() {
        return clientUaAppid;
    }

    public static String getClientUaProject() {
        return clientUaProject;
    }

    public static String getClientUaLanguage() {
        return clientUaLanguage;
    }

    public static String getClientUaClientProtocolVersion() {
        return clientUaClientProtocolVersion;
    }

    public static String getClientUaTimezoneOffset() {
        return clientUaTimezoneOffset;
    }

    public static String getOldvAppid() {
        return oldvAppid;
    }

    public static String getOldvProject() {
        return oldvProject;
    }

    public static String getApiVersion() {
        return apiVersion;
    }

    public static void setApiVersion(String ver) {
        apiVersion = ver;
    }

    public static String getAppVersion() {
        return appVersion;
    }

    public static void setAppVersion(String ver) {
        appVersion = ver;
    }

    public static String getAppSource() {
        return appSource;
    }

    public static String getOpenUserId() {
        return openUserId;
    }

    public static String getPhoneId() {
        return phoneId;
    }

    public static void setPhoneId(String id) {
        phoneId = id;
    }

    public static String getPrefixUri() {
        return prefixUri;
    }

    public static String getSaasPrefixUri() {
        return saasPrefixUri;
    }

    /**
     * Writes only this class's field; TelberenExtendEnvironment.setSaasPrefixUri keeps a separate
     * value.
     */
    public static void setSaasPrefixUri(String uri) {
        saasPrefixUri = uri;
    }

    public static String getSaasSuffix() {
        return saasSuffix;
    }

    public static String getCosAuth() {
        return cosAuth;
    }

    public static void setCosAuth(String auth) {
        cosAuth = auth;
    }

    public static String getCosSignKey() {
        return cosSignKey;
    }

    public static void setCosSignKey(String key) {
        cosSignKey = key;
    }

    public static String getCosRequestVersion() {
        return cosRequestVersion;
    }

    public static void setCosRequestVersion(String ver) {
        cosRequestVersion = ver;
    }

    public static String getDolynkToken() {
        return dolynkToken;
    }

    public static void setDolynkToken(String token) {
        dolynkToken = token;
    }

    public static String getDolynkDeviceId() {
        return dolynkDeviceId;
    }

    public static void setDolynkDeviceId(String id) {
        dolynkDeviceId = id;
    }

    /**
     * The certificate switch and path are always set together. The switch defaults to 1.
     */
    public static void setCaInfo(int eSwitch, String certFile) {
        caSwitch = eSwitch;
        caPath = certFile;
    }
}
