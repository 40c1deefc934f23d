/*
 * Both constructors pass their arguments unchanged to the common BaseDialog; the second also hands
 * it themeResId.
 */
package com.mm.android.mobilecommon.base.dialog;

import android.content.Context;

/**
 * This module's name for com.mm.android.care.common.base.dialog.BaseDialog.
 */
public class BaseDialog extends com.mm.android.care.common.base.dialog.BaseDialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
