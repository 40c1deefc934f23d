/*
 * Holds one eagerly created LoginManager, reached through instance() or the public field. Both
 * handle getters build a new LoginHandle on each call, so two calls never return the same object.
 */
package com.mm.android.care.common.login;

public class LoginManager
{
    public static final LoginManager mInstance = new LoginManager();

    private long                     m_handler;

    public static LoginManager instance() {
        return mInstance;
    }

    public LoginHandle getLoginHandle(LoginInfo loginInfo) {
        return (new LoginHandle());
    }

    public LoginHandle getLoginHandleById(String s) {
        return (new LoginHandle());
    }

    public void logout(String s)
    {
    }

    public void release(String s) {
    }

    public void setLogoutPolicy(int i, int j, int k) {
    }

}
