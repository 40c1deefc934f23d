package com.mm.android.care.common.login;

/**
 * Final and without members, so it holds no state.
 */
public final class LoginConstants {}
