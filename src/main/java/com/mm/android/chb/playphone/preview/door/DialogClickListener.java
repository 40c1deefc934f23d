/*
 * Defers a dialog button press to the UI thread, where UiThreadRunnable starts talk using the
 * fragment, index and flag captured at construction.
 */
package com.mm.android.chb.playphone.preview.door;

import com.mm.android.mobilecommon.dialog.CommonAlertDialog;

class DialogClickListener implements CommonAlertDialog.OnClickListener {
    final boolean enabled;
    final DoorPreviewFragment fragment;
    final int index;

    DialogClickListener(DoorPreviewFragment fragment, int index, boolean enabled) {
        this.fragment = fragment;
        this.index = index;
        this.enabled = enabled;
    }

    @Override
    public void onClick(CommonAlertDialog commonDialog, int i) {
        // The dialog's own button index i is ignored; only the stored index is passed on.
        this.fragment.getActivity().runOnUiThread(new UiThreadRunnable(this));
    }
}
