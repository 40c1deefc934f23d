package com.mm.android.chb.playphone.preview.camera;

import com.mm.android.mobilecommon.dialog.CommonAlertDialog;

/**
 * Keeps the fragment, window and flag so that confirming the dialog can start intercom for that
 * window.
 */
class PositiveClickListener implements CommonAlertDialog.OnClickListener
{
	final MessagePlayBackAndPreviewFragment fragment;

	final int windowIndex;

	final boolean enabled;

	PositiveClickListener( MessagePlayBackAndPreviewFragment messagePlayBackAndPreviewFragment, int winIndex, boolean enable )
	{
		fragment = messagePlayBackAndPreviewFragment;
		windowIndex = winIndex;
		enabled = enable;
	}

	@Override
    public void onClick(CommonAlertDialog dialog, int whichButton) {
        // runOnUiThread runs the work at once if already on the UI thread and posts it otherwise.
        fragment.getActivity().runOnUiThread(new ConfirmRunnable(this));
	}
}
