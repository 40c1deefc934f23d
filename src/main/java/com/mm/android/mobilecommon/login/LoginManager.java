/*
 * Exposes a login manager singleton through a public static field and instance(). The listener,
 * logout-policy, logout and release methods have empty bodies. Both handle lookups return a new
 * LoginHandle with default fields, so callers get handle 0 and errorCode 0 whatever device id or
 * info they pass.
 */
package com.mm.android.mobilecommon.login;

import com.open.common.login.ILoginListener;

public class LoginManager {
    public static final LoginManager mInstance = new LoginManager();
    private long m_handler;

    public static LoginManager instance() {
        return mInstance;
    }

    public void attachListener(ILoginListener listener) {

    }

    public void detachListener(ILoginListener listener) {

    }

    public void setLogoutPolicy(int deviceLogoutType, int deviceTimeOut, int deviceRetry) {

    }

    public void logoutAllDevice() {

    }


    /**
     * 设备登出
     *
     * @param deviceId 设备ID
     */
    public void logout(String deviceId) {

    }

    /**
     * 释放资源
     *
     * @param deviceId 设备ID
     */
    public void release(String deviceId) {

    }

    /**
     * 根据deviceId 获取登录句柄
     */
    public LoginHandle getLoginHandleById(String deviceId) {
        // Each call creates a new object, so two lookups for the same id do not return the same
        // instance.
        return new LoginHandle();

    }

    public LoginHandle getLoginHandle(LoginInfo deviceInfo) {

        return new LoginHandle();
    }

}
