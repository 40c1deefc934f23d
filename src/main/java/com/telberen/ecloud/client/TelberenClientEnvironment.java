/*
 * Holds static settings shared by every client in the process: user id, app token, open user id,
 * signing key, app version, credential file path and logger. TelberenClient reads the token and
 * user id only when its own values are empty. Each client copies the logger when it is
 * constructed, so a logger set later reaches only clients created afterwards.
 */
package com.telberen.ecloud.client;

public abstract class TelberenClientEnvironment
{
    private static String userId = "";
    /**
     * Used as the bearer token whenever a TelberenClient has no token of its own.
     */
    private static String appToken = "";
    private static String openUserId = "";
	//	请求签名密钥
	private static String signKey = "";
    
    private static BaseLogger logger = new BaseLogger();
    private static String creFile = null;
    /**
     * Sent as the version headers and included in the request signature.
     */
    private static String appVersion = "";

    public static String getAppToken()
    {
        return appToken;
    }
    
    public static String getAppVersion()
    {
        return appVersion;
    }

    public static String getCreFile() { return creFile;}

    public static BaseLogger getLogger()
    {
        return logger;
    }
    
    public static String getOpenUserId()
    {
        return openUserId;
    }
    
    public static String getSignKey()
    {
        return signKey;
    }
    
    public static String getUserId()
    {
        return userId;
    }
    
    public static void setAppToken(String at)
    {
        appToken = at;
    }
    
    public static void setAppVersion(String at)
    {
        appVersion = at;
    }

    public static void setCreFile(String creFile) {
        TelberenClientEnvironment.creFile = creFile;
    }

    public static void setLogger(BaseLogger lg)
    {
        logger = lg;
    }

    public static void setOpenUserId(String oui)
    {
        openUserId = oui;
    }
    
    public static void setSignKey(String sk) { signKey = sk;}

    public static void setUserId(String ui)
    {
        userId = ui;
    }
    
}
