package com.mm.android.chb.playphone.preview.camera;

import com.mm.android.mobilecommon.dialog.CommonAlertDialog;

/**
 * Confirm handler for the intercom dialog. It posts the start to the UI thread, so the fragment
 * must still have an activity.
 */
class PositiveClickListener implements CommonAlertDialog.OnClickListener {
    final int windowIndex;
    final boolean enabled;

    final MessagePlayBackAndPreviewFragmentV2 fragment;

    PositiveClickListener(MessagePlayBackAndPreviewFragmentV2 fragment2, int i, boolean z) {
        this.fragment = fragment2;
        this.windowIndex = i;
        this.enabled = z;
    }

    @Override
    public void onClick(CommonAlertDialog dialog, int which) {
        this.fragment.getActivity().runOnUiThread(new PresenterRunnable(this));
    }
}
