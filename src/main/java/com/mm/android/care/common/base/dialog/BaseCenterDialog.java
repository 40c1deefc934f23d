package com.mm.android.care.common.base.dialog;

import android.content.Context;

/**
 * The centred dialog under this module's name: it is the common BaseCenterDialog.
 */
public abstract class BaseCenterDialog<T extends BaseCenterDialog<T>>
        extends com.mm.android.mobilecommon.base.dialog.BaseCenterDialog<T> {

    public BaseCenterDialog(Context context) {
        super(context);
    }
}
