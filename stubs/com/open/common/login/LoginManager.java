// Stand-in for the device SDK class com.open.common.login.LoginManager (outside code, not served): part of the open SDK that talks to the devices and their cloud; a plain stand-in: it reaches nothing, its calls return empty defaults.
package com.open.common.login;

public class LoginManager implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private static final LoginManager INSTANCE = new LoginManager();
    public static LoginManager getInstance() { return INSTANCE; }
    /** Points the device login at a server; the stand-in logs into nothing. */
    public void init(String host, int port, String appId, String appSecret, boolean https, int p2pType, String extra) {}
    /** The local and remote ports of a play session's connection; kept nowhere. */
    public void setSessionInfo(int localPort, String hostIp, int remotePort, String requestId, String deviceId) {}
    public enum LoginInfo {
        ;
    }
}
