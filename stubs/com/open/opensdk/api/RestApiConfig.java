// Stand-in for the open SDK's REST settings com.open.opensdk.api.RestApiConfig (outside code, not
// served): the hosts, ports, client and account values that the app sets for the open SDK.
package com.open.opensdk.api;

public class RestApiConfig {
    private String project = "";
    private String clientType = "";
    private String clientVersion = "";
    private String appID = "";
    private String clientOS = "";
    private String clientOV = "";
    private String authPwdMd5 = "";
    private String authUserName = "";
    private String host = "";
    private String lcopen_prefix = "";
    private String lcopen_type = "";
    private String lcopen_mac = "";
    private String lcopen_host = "";
    private String lcopen_os_version = "";
    private String lcopen_appId = "";
    private String lcopen_appSecret = "";
    private String cosSignKey = "";
    private String cosReqVer = "";
    private String appVersion = "";
    private String dolynkDeviceId = "";
    private String phoneId = "";
    private String dolynkToken = "";
    private String clientUaInfo = "";
    private String authorization = "";
    private String terminalCompanyId = "";
    private String cosAuth = "";
    private int port;
    private int lcopen_port;
    private int lcopen_isDisableCA;
    private boolean isHTTPS;
    public String getProject() { return project; }
    public void setProject(String project) { this.project = project; }
    public String getClientType() { return clientType; }
    public void setClientType(String clientType) { this.clientType = clientType; }
    public String getClientVersion() { return clientVersion; }
    public void setClientVersion(String clientVersion) { this.clientVersion = clientVersion; }
    public String getAppID() { return appID; }
    public void setAppID(String appID) { this.appID = appID; }
    public String getClientOS() { return clientOS; }
    public void setClientOS(String clientOS) { this.clientOS = clientOS; }
    public String getClientOV() { return clientOV; }
    public void setClientOV(String clientOV) { this.clientOV = clientOV; }
    public String getAuthPwdMd5() { return authPwdMd5; }
    public void setAuthPwdMd5(String authPwdMd5) { this.authPwdMd5 = authPwdMd5; }
    public String getAuthUserName() { return authUserName; }
    public void setAuthUserName(String authUserName) { this.authUserName = authUserName; }
    public String getHost() { return host; }
    public void setHost(String host) { this.host = host; }
    public String getLcopen_prefix() { return lcopen_prefix; }
    public void setLcopen_prefix(String lcopen_prefix) { this.lcopen_prefix = lcopen_prefix; }
    public String getLcopen_type() { return lcopen_type; }
    public void setLcopen_type(String lcopen_type) { this.lcopen_type = lcopen_type; }
    public String getLcopen_mac() { return lcopen_mac; }
    public void setLcopen_mac(String lcopen_mac) { this.lcopen_mac = lcopen_mac; }
    public String getLcopen_host() { return lcopen_host; }
    public void setLcopen_host(String lcopen_host) { this.lcopen_host = lcopen_host; }
    public String getLcopen_os_version() { return lcopen_os_version; }
    public void setLcopen_os_version(String lcopen_os_version) { this.lcopen_os_version = lcopen_os_version; }
    public String getLcopen_appId() { return lcopen_appId; }
    public void setLcopen_appId(String lcopen_appId) { this.lcopen_appId = lcopen_appId; }
    public String getLcopen_appSecret() { return lcopen_appSecret; }
    public void setLcopen_appSecret(String lcopen_appSecret) { this.lcopen_appSecret = lcopen_appSecret; }
    public String getCosSignKey() { return cosSignKey; }
    public void setCosSignKey(String cosSignKey) { this.cosSignKey = cosSignKey; }
    public String getCosReqVer() { return cosReqVer; }
    public void setCosReqVer(String cosReqVer) { this.cosReqVer = cosReqVer; }
    public String getAppVersion() { return appVersion; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    public String getDolynkDeviceId() { return dolynkDeviceId; }
    public void setDolynkDeviceId(String dolynkDeviceId) { this.dolynkDeviceId = dolynkDeviceId; }
    public String getPhoneId() { return phoneId; }
    public void setPhoneId(String phoneId) { this.phoneId = phoneId; }
    public String getDolynkToken() { return dolynkToken; }
    public void setDolynkToken(String dolynkToken) { this.dolynkToken = dolynkToken; }
    public String getClientUaInfo() { return clientUaInfo; }
    public void setClientUaInfo(String clientUaInfo) { this.clientUaInfo = clientUaInfo; }
    public String getAuthorization() { return authorization; }
    public void setAuthorization(String authorization) { this.authorization = authorization; }
    public String getTerminalCompanyId() { return terminalCompanyId; }
    public void setTerminalCompanyId(String terminalCompanyId) { this.terminalCompanyId = terminalCompanyId; }
    public String getCosAuth() { return cosAuth; }
    public void setCosAuth(String cosAuth) { this.cosAuth = cosAuth; }
    public int getPort() { return port; }
    public void setPort(int port) { this.port = port; }
    public int getLcopen_port() { return lcopen_port; }
    public void setLcopen_port(int lcopen_port) { this.lcopen_port = lcopen_port; }
    public int getLcopen_isDisableCA() { return lcopen_isDisableCA; }
    public void setLcopen_isDisableCA(int lcopen_isDisableCA) { this.lcopen_isDisableCA = lcopen_isDisableCA; }
    public boolean getIsHTTPS() { return isHTTPS; }
    public void setIsHTTPS(boolean isHTTPS) { this.isHTTPS = isHTTPS; }
    /** 1 or more is https. */
    public void setIsHTTPS(int isHTTPS) { this.isHTTPS = isHTTPS != 0; }
}
