package com.mm.android.care.common.base.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the app's plain dialogs; the fragments set its window's dim and opacity.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
