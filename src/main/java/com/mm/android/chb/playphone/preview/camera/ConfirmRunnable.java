/*
 * Runnable that asks the presenter of the fragment held by a PositiveClickListener to start
 * intercom, using that listener's window index and enabled flag.
 */
package com.mm.android.chb.playphone.preview.camera;

import com.mm.android.chb.playmodule.base.BasePlayFragment;
import com.mm.android.chb.playmodule.mvp.presenter.PlaybackPresenter;

class ConfirmRunnable implements Runnable
{
	final PositiveClickListener owner;

	ConfirmRunnable( PositiveClickListener positiveClickListener )
	{
		owner = positiveClickListener;
	}

	@Override
	public void run()
	{
		((PlaybackPresenter) BasePlayFragment.getPresenter(owner.fragment)).startIntercom( owner.windowIndex, owner.enabled );
	}
}
