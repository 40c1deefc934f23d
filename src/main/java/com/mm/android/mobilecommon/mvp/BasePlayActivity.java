package com.mm.android.mobilecommon.mvp;

/**
 * This module's name for com.mm.android.care.common.mvp.BasePlayActivity, the play screens' base
 * that holds the device id, password and psk that a preview fragment changes, and their flags.
 */
public class BasePlayActivity extends com.mm.android.care.common.mvp.BasePlayActivity {
}
