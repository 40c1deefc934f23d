package com.mm.android.mobilecommon.base;

/**
 * This module's name for com.mm.android.care.common.base.BaseDialogFragment, which holds all its
 * members.
 */
public class BaseDialogFragment extends com.mm.android.care.common.base.BaseDialogFragment {
}
