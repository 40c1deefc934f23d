package com.mm.android.care.common.login;

/**
 * This module's name for com.mm.android.mobilecommon.login.LoginHandle, which holds all its members.
 */
public class LoginHandle extends com.mm.android.mobilecommon.login.LoginHandle {
}
