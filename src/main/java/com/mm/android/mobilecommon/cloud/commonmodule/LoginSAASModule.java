package com.mm.android.mobilecommon.cloud.commonmodule;

/**
 * This module's name for com.mm.android.care.common.base.cloud.commonmodule.LoginSAASModule, which holds all its members.
 */
public class LoginSAASModule extends com.mm.android.care.common.base.cloud.commonmodule.LoginSAASModule {
}
