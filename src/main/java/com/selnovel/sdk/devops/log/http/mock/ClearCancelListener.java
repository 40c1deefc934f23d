/*
 * Handles the cancel button of the clear-all dialog; onClick does nothing, so the dialog just
 * closes as AlertDialog buttons do by default.
 */
package com.selnovel.sdk.devops.log.http.mock;

import android.content.DialogInterface;

class ClearCancelListener implements DialogInterface.OnClickListener {
    final ClearAllClickListener parent;

    ClearCancelListener(ClearAllClickListener clearAllClickListener) {
        parent = clearAllClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
