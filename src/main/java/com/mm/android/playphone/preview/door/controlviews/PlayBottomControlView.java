/*
 * Bottom control bar for door playback. It inflates its layout, binds a mute button and four
 * door-action layouts as click targets, and turns clicks into calls on the PlayDoorPresenter set
 * through setPresenter. Door-open clicks look up the WindowInfo of the presenter's selected window
 * and pass its device serial, a door index and its cloud device's site id to openDoorIfOnline.
 * setLayoutMode decides which door-action layouts are visible. setMode posts a device-list state
 * event through PlayHelper only when the mode actually changes.
 */
package com.mm.android.playphone.preview.door.controlviews;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.playmodule.base.BaseView;
import com.mm.android.playmodule.dipatcher.StreamDispatcher;
import com.mm.android.playmodule.helper.PlayConstants;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;
import com.mm.android.playmodule.mvp.presenter.PlayDoorPresenter;

import app.event2.ActionEvent;

import resources5.LayoutRes2;
import resources5.ViewIds;

public class PlayBottomControlView extends BaseView {
	/**
	 * This holds the last mode passed to setMode. It starts null, so the first call with common or
	 * call always posts its event.
	 */
	Mode mode;

	public enum Mode {
		common, call
	}

	public PlayBottomControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		// The layout is inflated into this view, so bindViews can only find its children after
		// this call.
		LayoutInflater.from(context).inflate(LayoutRes2.playBottomControlView, this);
		bindViews();
	}

	private void toggleMute(boolean selected) {
		// The flag passed in is not read here. The mute button's selected state is taken from the
		// presenter again after closeWindow runs, so it shows whatever state the presenter now
		// reports.
		presenter.closeWindow(PlayConstants.invalidValue);
		setMuteSelected(presenter.isSelectedAudioOpen());
	}

	private void onTalkClick() {
		presenter.captureByApi(PlayConstants.invalidValue);
	}

	private void bindViews() {
		setPlayEnabled(false);

		muteBtn = (ImageView) findViewById(ViewIds.muteBtn);
		muteBtn.setOnClickListener(this);

		singleViewLayout = (LinearLayout) findViewById(ViewIds.singleViewLayout);
		singleViewLayout.setOnClickListener(this);
		splitLayoutA = (LinearLayout) findViewById(ViewIds.splitLayoutA);
		splitLayoutA.setOnClickListener(this);
		splitLayoutB = (LinearLayout) findViewById(ViewIds.splitLayoutB);
		splitLayoutB.setOnClickListener(this);
		closeLayout = (LinearLayout) findViewById(ViewIds.closeLayout);
		closeLayout.setOnClickListener(this);
	}

	private void toggleStreamType() {
		// Nothing happens while not playing. Otherwise main becomes sub, and any other current
		// type becomes main, before being passed to setTalkVolume.
		if (!presenter.isPlaying()) {
			return;
		}

		int currType = presenter.getPlayStreamType();
		int nextType = currType == StreamDispatcher.mainStreamType ? StreamDispatcher.subStreamType : StreamDispatcher.mainStreamType;
		presenter.setTalkVolume(nextType);
	}

	public void onStopPlay() {

	}

	public void setPlayEnabled(boolean enable) {
	}

	public void setControlsEnabled(boolean enabled) {
	}

	// ---------------------------------------------------------------------------------------------
	private PlayDoorPresenter presenter;

	public void setPresenter(PlayDoorPresenter presenter) {
		this.presenter = presenter;
	}

	public void setStreamEnabled(boolean enable) {

	}

	public void setHandler(Handler handler) {

	}

	public void setMuteEnabled(boolean enable) {
	}

	public void refreshState() {
		// Both values are read from the presenter at call time, so this must not run before
		// setPresenter.
		setPlaying(presenter.isPlaying());
		setStreamSelected(presenter.getPlayStreamType() == StreamDispatcher.subStreamType);
	}

	// ---------------------------------------------------------------------------------------------
	// UI
	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == ViewIds.refreshBtn) {
			// Refresh, stream and talk ids are matched here, but bindViews gives click listeners
			// only to the mute button and the four layouts.
			presenter.refreshWindow(presenter.getSelectedIndex());
		} else if (id == ViewIds.streamToggleBtn) {
			toggleStreamType();
		} else if (ViewIds.talkToggleBtn == id) {
			onTalkClick();
		} else if (id == ViewIds.muteBtn) {
			toggleMute(presenter.isSelectedAudioOpen());
		} else if (id == ViewIds.singleViewLayout) {
			WindowInfo windowInfo = presenter.getWindowInfo(presenter.getSelectedIndex());
			// With no WindowInfo for the selected window there is no device to open, so the click
			// is dropped.
			if (windowInfo == null) {
				return;
			}
			// The single layout and split layout A both target door index 0. Split layout B below
			// targets index 1.
			presenter.openDoorIfOnline(windowInfo.getDeviceSn(), 0,windowInfo.getDevice().getCloudDevice().getSiteId());
		} else if (id == ViewIds.splitLayoutA) {
			WindowInfo windowInfo = presenter.getWindowInfo(presenter.getSelectedIndex());
			if (windowInfo == null) {
				return;
			}
			presenter.openDoorIfOnline(windowInfo.getDeviceSn(), 0,windowInfo.getDevice().getCloudDevice().getSiteId());
		} else if (id == ViewIds.splitLayoutB) {
			WindowInfo windowInfo = presenter.getWindowInfo(presenter.getSelectedIndex());
			if (windowInfo != null){
				presenter.openDoorIfOnline(windowInfo.getDeviceSn(), 1,windowInfo.getDevice().getCloudDevice().getSiteId());
			}
		} else if (id == ViewIds.closeLayout) {
			// The close layout opens no door; it only asks the presenter to refresh the views.
			presenter.notifyViewRefresh();
		}
	}

	private ImageView muteBtn;

	private LinearLayout singleViewLayout;
	private LinearLayout splitLayoutA;
	private LinearLayout splitLayoutB;
	private LinearLayout closeLayout;

	public void setDevice(DeviceEntity deviceNodeView, boolean isHub) {

	}

	public void setCallbackHandler(Handler handler) {

	}

	public void setLayoutMode(int layoutMode) {
		// Mode 2 shows both split layouts and hides the single one. Mode 1 shows only the single
		// layout, and any other value, such as 0, hides all three.
		if (layoutMode == 2) {
			singleViewLayout.setVisibility(View.GONE);
			splitLayoutA.setVisibility(View.VISIBLE);
			splitLayoutB.setVisibility(View.VISIBLE);
		} else {
			if (layoutMode == 1) {
				singleViewLayout.setVisibility(View.VISIBLE);
			} else {
				singleViewLayout.setVisibility(View.GONE);
			}
			splitLayoutA.setVisibility(View.GONE);
			splitLayoutB.setVisibility(View.GONE);
		}
	}

	public void setMode(Mode bottomMode) {
		// Repeating the current mode returns early, so no duplicate event is posted.
		if (bottomMode == mode) {
			return;
		}

		mode = bottomMode;
		// Common leaves this flag true and call sets it false. For example, switching from common
		// to call posts bool_param false.
		boolean isCallMode = true;
		switch (bottomMode) {
			case common:
				break;
			case call:
				isCallMode = false;
				break;
			default:
				break;
		}
		Bundle bundle = new Bundle();
		bundle.putBoolean("bool_param", isCallMode);
		// The posted bundle carries the flag under the key bool_param together with the
		// doorDevListStateAction event.
		PlayHelper.postEventWithBundle(ActionEvent.doorDevListStateAction, bundle);
	}

	public void setMuteBtnSelected(boolean selected) {

	}


	public void setPlaying(boolean playing) {

	}

	public void setAudioEnabled(boolean enable) {

	}

	public void setMuteSelected(boolean selected) {
		// The selected state is applied first, and then setMuteEnabled(false) is called on every
		// update.
		muteBtn.setSelected(selected);
		setMuteEnabled(false);
	}

	public void setStreamSelected(boolean selected) {
	}
}
