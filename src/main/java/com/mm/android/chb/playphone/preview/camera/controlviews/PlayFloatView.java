/*
 * Floating options panel with one click handler that dispatches on view id. Every click first
 * hides the option buttons and posts a top-control refresh. It then switches the mount or display
 * mode, sets the stream type, posts a split count, changes the play rate or starts a recording.
 * The mount buttons' selection is derived from the presenter's dispatch mode rather than from the
 * tapped view.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews;

import android.os.Bundle;
import android.view.View;

import app.event3.ActionEvent;
import app.ids.IdRes2;

import com.mm.android.chb.playmodule.base.BaseView;
import com.mm.android.chb.playmodule.dipatcher.StreamTypeDispatcher;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter2;

public class PlayFloatView extends BaseView {

	private PlayPresenter2 presenter;
	private View zoomButton;
	private View rotateButton;
	private View colorButton;
	private View netAdaptButton;
	private View favButton;
	private View presetButton;
	private View splitButton;
	private View streamButton;

	private View wallMountButton;
	private View ceilMountButton;

	/**
	 * Hides eight option buttons; the two mount buttons stay as they are.
	 */
	private void hideAllViews() {
		this.splitButton.setVisibility(View.GONE);
		this.streamButton.setVisibility(View.GONE);

		this.zoomButton.setVisibility(View.GONE);
		this.rotateButton.setVisibility(View.GONE);
		this.colorButton.setVisibility(View.GONE);
		this.netAdaptButton.setVisibility(View.GONE);
		this.favButton.setVisibility(View.GONE);
		this.presetButton.setVisibility(View.GONE);
	}

	/**
	 * Setting a display mode also hides the stream button.
	 */
	private void applyMountMode(int mode) {
		this.presenter.setDisplayMode(mode);
		this.streamButton.setVisibility(View.GONE);
	}

	/**
	 * Main dispatch mode selects the ceiling button and any other mode selects the wall button, so
	 * exactly one of them is selected.
	 */
	public void updateMountSelection() {
		boolean isMainMode = (this.presenter.getDispatchMode() == StreamTypeDispatcher.streamTypeMain);
		if (isMainMode) {
			this.ceilMountButton.setSelected(true);
			this.wallMountButton.setSelected(false);
			return;
		}
		this.ceilMountButton.setSelected(false);
		this.wallMountButton.setSelected(true);
	}

	public enum FloatMode {
		split,
		stream,
		zoom,
		rotate,
		color,
		netadapt,
		fav,
		preset,
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		this.hideAllViews();
		PlayHelper.postEvent(ActionEvent.REFRESH_TOP_CONTROL_ACTION);
		if (id == IdRes2.float_display_sub || id == IdRes2.float_display_main) {
			// display_main maps to the main stream type and display_sub to sub; the selection is
			// then read back from the presenter.
			this.applyMountMode((id == IdRes2.float_display_main) ? StreamTypeDispatcher.streamTypeMain : StreamTypeDispatcher.streamTypeSub);
			this.updateMountSelection();
		} else if (id == IdRes2.float_stream_sub || id == IdRes2.float_stream_main) {
			this.presenter.setStreamType((id == IdRes2.float_stream_main) ? StreamTypeDispatcher.streamTypeMain : StreamTypeDispatcher.streamTypeSub);
		} else if (id == IdRes2.float_split_four || id == IdRes2.float_split_seven || id == IdRes2.float_split_five || id == IdRes2.float_split_six || id == IdRes2.float_split_two || id == IdRes2.float_split_one) {
			// Defaults to 4; the six split ids map to 4, 7, 5, 6, 2 and 1. For example
			// float_split_six posts "integer_param" = 6, and only the tapped view is marked
			// selected.
			int tag = 4;
			Bundle bundle = new Bundle();
			if (id == IdRes2.float_split_four) {
				tag = 4;
			} else if (id == IdRes2.float_split_seven) {
				tag = 7;
			} else if (id == IdRes2.float_split_five) {
				tag = 5;
			} else if (id == IdRes2.float_split_six) {
				tag = 6;
			} else if (id == IdRes2.float_split_two) {
				tag = 2;
			} else if (id == IdRes2.float_split_one) {
				tag = 1;
			}
			bundle.putInt("integer_param", tag);
			PlayHelper.postEventWithBundle(ActionEvent.CONTROL_SPLIT_ACTION, bundle);
			v.setSelected(true);
		} else if (id == IdRes2.float_stream_mode) {
			// Stream mode passes type 8 with the left flag set.
			this.presenter.setStreamType2(8, true);
		} else if (IdRes2.float_rate_9 == id) {
			// Each rate id passes the number in its own name, from 9 to 14 without 11.
			this.presenter.setPlayRate(9);
		} else if (IdRes2.float_rate_10 == id) {
			this.presenter.setPlayRate(10);
		} else if (IdRes2.float_rate_13 == id) {
			this.presenter.setPlayRate(13);
		} else if (IdRes2.float_rate_12 == id) {
			this.presenter.setPlayRate(12);
		} else if (IdRes2.float_rate_14 == id) {
			this.presenter.setPlayRate(14);
		} else if (IdRes2.float_record_0 == id) {
			// Each record id starts recording with the index in its name: 0, 1 or 2.
			this.presenter.startVideoRecord(0);
		} else if (IdRes2.float_record_1 == id) {
			this.presenter.startVideoRecord(1);
		} else if (IdRes2.float_record_2 == id) {
			this.presenter.startVideoRecord(2);
		}
	}

	protected PlayFloatView() {
		super(null);
	}
}
