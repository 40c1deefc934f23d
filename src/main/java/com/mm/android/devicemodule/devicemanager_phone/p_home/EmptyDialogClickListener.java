/*
 * Supplies a CommonAlertDialog click listener whose onClick does nothing, for dialog buttons that
 * need no action.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_home;

import com.mm.android.mobilecommon.dialog.CommonAlertDialog;

class EmptyDialogClickListener implements CommonAlertDialog.OnClickListener {
    @Override
    public void onClick(final CommonAlertDialog dialog, final int position) {

    }
}
