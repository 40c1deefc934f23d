/*
 * Supplies an alert-dialog click listener that ignores every button press, for dialogs needing no
 * reaction.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_home;

import com.mm.android.mobilecommon.dialog.CommonAlertDialog;

class NoopAlertClickListener implements CommonAlertDialog.OnClickListener {
    @Override
    public void onClick(CommonAlertDialog dialog, int position) {
    }
}
