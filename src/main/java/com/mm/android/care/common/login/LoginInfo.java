package com.mm.android.care.common.login;

/**
 * This module's name for com.mm.android.mobilecommon.login.LoginInfo.
 */
public class LoginInfo extends com.mm.android.mobilecommon.login.LoginInfo {
}
