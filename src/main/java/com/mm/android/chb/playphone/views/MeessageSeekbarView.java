/*
 * Shows playback progress on a seek bar with start and end time labels and reports drags and
 * progress changes to registered listeners. The bar counts whole seconds from the start of the
 * range given to setPlaybackProgress. Listeners instead receive absolute seconds: the bar's
 * progress plus the start time in milliseconds divided by 1000. A tracking flag, set for the
 * length of a drag, stops setProgress from moving the thumb under the user's finger. Subclasses
 * change only the layout, through getLayoutId.
 */
package com.mm.android.chb.playphone.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.ids.IdRes;
import app.ids.ViewIds;

import com.mm.android.chb.playmodule.base.BaseView;
import com.mm.android.mobilecommon.entity.MessagePlaybackProgress;

import java.util.ArrayList;
import java.util.List;

public class MeessageSeekbarView extends BaseView {

	public interface OnSeekChangeListener {
		public void onStartTracking(SeekBar seekBar, long temp);

		public void onStopTracking(SeekBar seekBar, long temp, int supportSeek);

		public void onSeekProgressChanged(SeekBar seekBar, int index, boolean bool, long temp);
	}

	SeekBar seekBar;

	TextView startTimeText;

	TextView endTimeText;

	private long startTime;
	private long endTime;

	private String defaultTime = "00:00:00";

	/**
	 * addListener rejects duplicates, and listeners are called in the order they were added.
	 */
	private final List<OnSeekChangeListener> listeners = new ArrayList<>();

	/**
	 * True between the start and stop of a user drag.
	 */
	private boolean tracking;

	public MeessageSeekbarView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * This runs from the constructor, so a subclass's getLayoutId override executes before that
	 * subclass's own fields are initialised and must not read them.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void initView(Context context) {
		LayoutInflater.from(context).inflate(getLayoutId(), this);
		initViews(context);
	}

	public void addListener(OnSeekChangeListener l) {
		if (!listeners.contains(l)) {
			listeners.add(l);
		}

	}

	public int getDurationTime() {
		return seekBar.getMax();
	}

	protected int getLayoutId() {
		return ViewIds.messageSeekbarView;
	}

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	protected void initViews(Context context) {
		startTimeText = (TextView) findViewById(IdRes.startTimeText);
		endTimeText = (TextView) findViewById(IdRes.endTimeText);
		seekBar = (SeekBar) findViewById(IdRes.seekBar);
		// The bar stays disabled until setPlaybackProgress receives a range with a positive end.
		seekBar.setEnabled(false);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
				for (OnSeekChangeListener l : listeners) {
					// For example, a start of 3,600,000 ms with progress 15 reports 3615.
					l.onSeekProgressChanged(seekBar, i, b, seekBar.getProgress() + (startTime / 1000));
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				tracking = true;
				for (OnSeekChangeListener l : listeners) {
					l.onStartTracking(seekBar, seekBar.getProgress() + (startTime / 1000));
				}
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				tracking = false;
				for (OnSeekChangeListener l : listeners) {
					// This view always passes 0 as the third argument.
					l.onStopTracking(seekBar, seekBar.getProgress() + (startTime / 1000), 0);
				}
			}
		});
	}

	/**
	 * The bar's maximum and enabled state are left unchanged.
	 */
	public void resetViews() {
		startTimeText.setText(defaultTime);
		endTimeText.setText(defaultTime);
		seekBar.setProgress(0);
	}

	public void resetProgress() {
		seekBar.setProgress(0);
	}

	public void setPlaybackProgress(MessagePlaybackProgress msg) {
		if (msg != null && msg.getEnd() > 0) {
			startTime = msg.getStart();
			endTime = msg.getEnd();
			startTimeText.setText(msg.getStartTime());
			endTimeText.setText(msg.getEndTime());
			// For example, a start of 3,600,000 and an end of 3,660,000 give a maximum of 60
			// seconds. A null message, or an end of 0 or less, leaves everything as it was.
			seekBar.setMax((int) ((msg.getEnd() - msg.getStart()) / 1000));
			seekBar.setEnabled(true);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
	}

	/**
	 * The cast drops the fraction, so 12.9 becomes 12. Calls made during a drag are ignored.
	 */
	public void setProgress(float progress) {
		if (!tracking) {
			seekBar.setProgress((int) (progress));
		}
	}

	public void setProgressEnable(boolean enable) {
		seekBar.setEnabled(enable);
	}

	public void setThumbDrawable(Drawable drawable) {
		seekBar.setThumb(drawable);
	}

}
