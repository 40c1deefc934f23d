/*
 * Dialog callback that stores a fragment, a window index and a flag, and on any button click posts
 * a PresenterRunnable to the fragment's activity UI thread so talk starts with those stored
 * values.
 */
package com.mm.android.chb.playphone.preview.camera;

import com.mm.android.mobilecommon.dialog.CommonAlertDialog;

class DialogClickListener implements CommonAlertDialog.OnClickListener {
    final PreviewFragment fragment;
    final int windowIndex;
    final boolean param;

    DialogClickListener(PreviewFragment fragment, int index, boolean param) {
        this.fragment = fragment;
        this.windowIndex = index;
        this.param = param;
    }

    @Override
    public void onClick(CommonAlertDialog dialog, int which) {
        fragment.getActivity().runOnUiThread(new PresenterRunnable(this));
    }
}
