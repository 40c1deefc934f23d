package com.mm.android.mobilecommon.base.dialog;

/**
 * This module's name for com.mm.android.care.common.base.dialog.ProgressDialogFragment, which holds all its members.
 */
public class ProgressDialogFragment extends com.mm.android.care.common.base.dialog.ProgressDialogFragment {
}
