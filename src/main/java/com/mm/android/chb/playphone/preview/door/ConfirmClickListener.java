/*
 * Keeps the window index and flag from DoorPreviewFragment's stop-talk dialog and, when confirm is
 * pressed, queues a ConfirmRunnable on the host activity's UI thread.
 */
package com.mm.android.chb.playphone.preview.door;

import com.mm.android.mobilecommon.dialog.CommonAlertDialog;

class ConfirmClickListener implements CommonAlertDialog.OnClickListener {

    final DoorPreviewFragment fragment;
    final int index;
    final boolean enabled;

    ConfirmClickListener(DoorPreviewFragment fragment, int i, boolean z) {
        this.fragment = fragment;
        this.index = i;
        this.enabled = z;
    }

    @Override
    public void onClick(CommonAlertDialog dialog, int which) {
        this.fragment.getActivity().runOnUiThread(new ConfirmRunnable(this));
    }
}
