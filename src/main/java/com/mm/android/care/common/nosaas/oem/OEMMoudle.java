/*
 * Holds one process-wide set of variant settings that ConfigParser fills by reflection, matching
 * config elements to these field names, so renaming a field changes which element sets it. Other
 * code reads the settings through the getters, and only one push id also has a public setter. The
 * values below are defaults: each applies when the config file leaves its element out or its text
 * fails to convert.
 */
package com.mm.android.care.common.nosaas.oem;

/**
 * The variant's settings: which cloud features it has, the default channel name, and the
 * addresses of its token, open-API and push services. The tree names no server, so the addresses
 * stay empty until the settings give them (the config loader sets the push id); none is fixed here.
 */
public class OEMMoudle {
    /**
     * Made eagerly when the class loads, so instance() needs no locking and always returns the
     * same object.
     */
    private static final OEMMoudle INSTANCE = new OEMMoudle();

    private boolean needCloudAccount = true;
    private boolean needCloudStorage = true;
    private boolean needSynchronize = true;
    private boolean customVersion = false;
    private String defaultChnName = "Channel";
    /**
     * These flags are held as text rather than boolean, and the parser stores the element's text
     * unchanged, so a config value "TRUE" stays "TRUE" here, whereas a boolean field would hold
     * true; callers compare strings.
     */
    private String isOSVersion = "false";
    private String httpsEnable = "true";
    private String httpsEnableDCloud = "true";
    private String isIdentifier = "false";
    /**
     * The ports stay 0 until the config sets them.
     */
    private int openPort;
    private int lcSvrPort;
    /**
     * The parser writes only boolean, int and String fields, so this object is never replaced; its
     * p2PServer can be changed only through getP2pInfo.
     */
    private final P2pInfo p2pInfo = new P2pInfo();
    /**
     * The push ids and addresses start empty rather than null, so their getters return a usable
     * string before any setting is read.
     */
    private String senderID = "";
    private String huaweiID = "";
    private String tokenSvrAddr = "";
    private String tokenSvrAddrDCloud = "";
    private String tokenSvrAddrDCloudTest = "";
    private String tokenSvrAddrDCloudDev = "";
    private String tokenSvrAddrDCloudE2E = "";
    private String tokenSvrAddrDCloudTestSg3 = "";
    private String tokenSvrAddrDCloudConvertSg = "";
    private String tokenSvrDmssPre = "";
    private String tokenSvrDolynkCloud = "";
    private String tokenSvrTestStress = "";
    private String tokenSvrDmssTestP2P = "";
    private String tokenSvrDmssTest3 = "";
    private String tokenSvrDmssDev = "";
    private String tokenSvrDevConvert = "";
    /**
     * These port settings are text, not int, so the parser stores them without conversion.
     */
    private String tokenSvrAddrPortHttp = "";
    private String tokenSvrAddrPortHttps = "";
    private String tokenSvrAddrPortHttpDCloud = "";
    private String tokenSvrAddrPortHttpsDCloud = "";
    private String openApiAddr = "";
    private String openApiAddrE2E = "";
    private String identifier = "";
    private String clientId = "";

    /** The P2P service of the variant. */
    public static class P2pInfo {
        public String p2PServer = "";
    }

    public static OEMMoudle instance() {
        return INSTANCE;
    }

    public boolean isNeedCloudAccount() {
        return needCloudAccount;
    }

    public boolean isNeedCloudStorage() {
        return needCloudStorage;
    }

    public boolean isNeedSynchronize() {
        return needSynchronize;
    }

    public boolean isCustomVersion() {
        return customVersion;
    }

    public String getDefaultChnName() {
        return defaultChnName;
    }

    public String getIsOSVersion() {
        return isOSVersion;
    }

    public String getHttpsEnable() {
        return httpsEnable;
    }

    public String getHttpsEnableDCloud() {
        return httpsEnableDCloud;
    }

    public String getIsIdentifier() {
        return isIdentifier;
    }

    public int getOpenPort() {
        return openPort;
    }

    public int getLcSvrPort() {
        return lcSvrPort;
    }

    public P2pInfo getP2pInfo() {
        return p2pInfo;
    }

    /**
     * Lets code outside the parser change this push id at run time, after the config file has been
     * read.
     */
    public void setHuaweiID(String huaweiID) {
        this.huaweiID = huaweiID;
    }

    public String getSenderID() {
        return senderID;
    }

    public String getHuaweiID() {
        return huaweiID;
    }

    public String getTokenSvrAddr() {
        return tokenSvrAddr;
    }

    public String getTokenSvrAddrDCloud() {
        return tokenSvrAddrDCloud;
    }

    public String getTokenSvrAddrDCloudTest() {
        return tokenSvrAddrDCloudTest;
    }

    public String getTokenSvrAddrDCloudDev() {
        return tokenSvrAddrDCloudDev;
    }

    public String getTokenSvrAddrDCloudE2E() {
        return tokenSvrAddrDCloudE2E;
    }

    public String getTokenSvrAddrDCloudTestSg3() {
        return tokenSvrAddrDCloudTestSg3;
    }

    public String getTokenSvrAddrDCloudConvertSg() {
        return tokenSvrAddrDCloudConvertSg;
    }

    public String getTokenSvrDmssPre() {
        return tokenSvrDmssPre;
    }

    public String getTokenSvrDolynkCloud() {
        return tokenSvrDolynkCloud;
    }

    public String getTokenSvrTestStress() {
        return tokenSvrTestStress;
    }

    public String getTokenSvrDmssTestP2P() {
        return tokenSvrDmssTestP2P;
    }

    public String getTokenSvrDmssTest3() {
        return tokenSvrDmssTest3;
    }

    public String getTokenSvrDmssDev() {
        return tokenSvrDmssDev;
    }

    public String getTokenSvrDevConvert() {
        return tokenSvrDevConvert;
    }

    public String getTokenSvrAddrPortHttp() {
        return tokenSvrAddrPortHttp;
    }

    public String getTokenSvrAddrPortHttps() {
        return tokenSvrAddrPortHttps;
    }

    public String getTokenSvrAddrPortHttpDCloud() {
        return tokenSvrAddrPortHttpDCloud;
    }

    public String getTokenSvrAddrPortHttpsDCloud() {
        return tokenSvrAddrPortHttpsDCloud;
    }

    public String getOpenApiAddr() {
        return openApiAddr;
    }

    public String getOpenApiAddrE2E() {
        return openApiAddrE2E;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getClientId() {
        return clientId;
    }
}
