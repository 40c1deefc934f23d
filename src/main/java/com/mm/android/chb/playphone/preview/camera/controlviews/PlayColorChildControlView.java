/*
 * Color variant of the child control, in which a button click sends the presenter the current
 * control type and which side was tapped.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import app.ids.IdRes2;

public class PlayColorChildControlView extends PlayChildControlView {

	public PlayColorChildControlView(@NonNull Context context) {
		super(context);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		// Any view other than the right button counts as left.
		boolean isLeft = v.getId() != IdRes2.control_right_btn;
		presenter.setStreamType2(controlType, isLeft);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return super.onTouch(v, event);
	}
}
