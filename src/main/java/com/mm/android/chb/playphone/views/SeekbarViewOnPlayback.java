/*
 * Keeps all of MeessageSeekbarView's behaviour but inflates a different layout, which must provide
 * the same start text, end text and seek bar ids.
 */
package com.mm.android.chb.playphone.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import app.ids.ViewIds;

public class SeekbarViewOnPlayback extends MeessageSeekbarView {

	public SeekbarViewOnPlayback(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayoutId() {
		return ViewIds.playbackSeekbarView;
	}
}
