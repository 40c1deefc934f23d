package com.mm.android.chb.playphone.preview.camera;

import com.mm.android.chb.playmodule.base.BasePlayFragment;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;

/**
 * Keeps the fragment, window and flag so that confirming the dialog can start intercom for that
 * window.
 * Confirm handler for the intercom dialog. It posts the start to the UI thread, so the fragment
 * must still have an activity.
 */
class PositiveClickListener implements CommonAlertDialog.OnClickListener
{
	final BasePlayFragment<?> fragment;

	final int windowIndex;

	final boolean enabled;

	PositiveClickListener( MessagePlayBackAndPreviewFragment messagePlayBackAndPreviewFragment, int winIndex, boolean enable )
	{
		fragment = messagePlayBackAndPreviewFragment;
		windowIndex = winIndex;
		enabled = enable;
	}

    PositiveClickListener(MessagePlayBackAndPreviewFragmentV2 fragment2, int i, boolean z) {
        this.fragment = fragment2;
        this.windowIndex = i;
        this.enabled = z;
    }

	@Override
    public void onClick(CommonAlertDialog dialog, int whichButton) {
        // runOnUiThread runs the work at once if already on the UI thread and posts it otherwise.
        fragment.getActivity().runOnUiThread(new ConfirmRunnable(this));
	}
}
