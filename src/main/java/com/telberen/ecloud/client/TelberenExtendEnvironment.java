/*
 * Holds the ecloud client's user-agent parts, certificate switch and path, and SaaS prefix in
 * static fields. The user-agent parts are replaced all at once by setClientUaInfo and read one by
 * one through the getters. The certificate settings and the prefix are only written here. These
 * fields are separate from the fields of the same names in TelberenClientEnvironment.
 */
package com.telberen.ecloud.client;

/**
 * Client UA info (sent Base64-encoded as x-pcs-client-ua), certificate switch and SaaS prefix of
 * the ecloud client. Every field is static.
 */
public abstract class TelberenExtendEnvironment
{
    private static String clientUaClientType = "";
    private static String clientUaClientVersion = "";
    private static String clientUaClientOV = "";
    private static String clientUaClientOS = "";
    private static String clientUaTerminalModel = "";
    private static String clientUaTerminalId = "";
    private static String clientUaAppid = "";
    private static String clientUaProject = "";
    private static String clientUaLanguage = "";
    private static String clientUaClientProtocolVersion = "";
    private static String clientUaTimezoneOffset = "";

    /**
     * The switch starts at 1 and the path at "". setCaInfo is the only writer, and it sets both in
     * one call.
     */
    private static int caSwitch = 1;
    private static String caPath = "";
    private static String saasPrefixUri = "";

    /**
     * Overwrites all eleven fields on every call, so changing one value means passing the current
     * values of the other ten again. Null arguments are stored as given.
     */
    public static void setClientUaInfo(String clientType, String clientVersion, String clientOV,
            String clientOS, String terminalModel, String terminalId, String appid, String project,
            String language, String clientProtocolVersion, String timezoneOffset)
    {
        clientUaClientType = clientType;
        clientUaClientVersion = clientVersion;
        clientUaClientOV = clientOV;
        clientUaClientOS = clientOS;
        clientUaTerminalModel = terminalModel;
        clientUaTerminalId = terminalId;
        clientUaAppid = appid;
        clientUaProject = project;
        clientUaLanguage = language;
        clientUaClientProtocolVersion = clientProtocolVersion;
        clientUaTimezoneOffset = timezoneOffset;
    }

    /**
     * Each getter returns the value from the last setClientUaInfo call, or "" before the first
     * call.
     */
    public static String getClientUaClientType()
    {
        return clientUaClientType;
    }

    public static String getClientUaClientVersion()
    {
        return clientUaClientVersion;
    }

    public static String getClientUaClientOV()
    {
        return clientUaClientOV;
    }

    public static String getClientUaClientOS()
    {
        return clientUaClientOS;
    }

    public static String getClientUaTerminalModel()
    {
        return clientUaTerminalModel;
    }

    public static String getClientUaTerminalId()
    {
        return clientUaTerminalId;
    }

    public static String getClientUaAppid()
    {
        return clientUaAppid;
    }

    public static String getClientUaProject()
    {
        return clientUaProject;
    }

    public static String getClientUaLanguage()
    {
        return clientUaLanguage;
    }

    public static String getClientUaTimezoneOffset()
    {
        return clientUaTimezoneOffset;
    }

    /**
     * The certificate switch and path are always set together. The switch defaults to 1.
     */
    public static void setCaInfo(int eSwitch, String certFile)
    {
        caSwitch = eSwitch;
        caPath = certFile;
    }

    /**
     * Sets only this class's prefix; TelberenClientEnvironment.setSaasPrefixUri stores its own
     * separate value.
     */
    public static void setSaasPrefixUri(String uri)
    {
        saasPrefixUri = uri;
    }
}
