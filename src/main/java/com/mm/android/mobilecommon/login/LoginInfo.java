package com.mm.android.mobilecommon.login;

/**
 * The device a login handle is asked for (LoginManager.getLoginHandle).
 */
public class LoginInfo {
}
