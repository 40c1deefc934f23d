// Stand-in for the device SDK class com.open.common.login.LoginManager (outside code, not served): part of the open SDK that talks to the devices and their cloud; a plain stand-in: it reaches nothing, its calls return empty defaults.
package com.open.common.login;

public class LoginManager implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public static boolean getInstance() { return false; }
    public enum LoginInfo {
        ;
    }
}
