/*
 * Floating preset picker panel. Three digit wheels make a number from 000 to 999, and the confirm
 * button sends it as a PTZ preset through the presenter if it is in range, or shows a toast
 * otherwise. The close button hides the panel and posts a PTZ-open event. showForMode and
 * hideForMode act only on the preset mode.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.event3.ActionEvent;
import app.ids.IdRes2;
import ids.StringRes2;
import app.ids.ViewIds;

import com.mm.android.chb.playmodule.base.BaseView;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter3;
import com.mm.android.chb.playmodule.views.scrollview.VerticalSelectedView;
import com.mm.android.unifiedapimodule.evnetstatistics.aop.TimeTakeEvent;

import java.util.ArrayList;
import java.util.List;

public class PlayFloatLiteView extends BaseView {

	private PlayPresenter3 presenter;
	private View container;
	private ImageView favButton;

	/**
	 * One list of "0" to "9" shared by all three pickers.
	 */
	private final List<String> digitItems = new ArrayList<>();

	public PlayFloatLiteView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	@TimeTakeEvent
	private void initView(Context context) {
		int layoutId = ViewIds.play_float_lite;
		LayoutInflater.from(context).inflate(layoutId, this);

		setupViews();
	}

	private void hideContainer() {
		this.container.setVisibility(View.GONE);
	}

	private void setupViews() {
		initPickers();
	}

	private void initPickers() {

		container = findViewById(IdRes2.float_container);
		View presetContainer = container.findViewById(IdRes2.preset_layout);

		final VerticalSelectedView hundredsPicker = presetContainer.findViewById(IdRes2.preset_hundreds_picker);
		final VerticalSelectedView tensPicker = presetContainer.findViewById(IdRes2.preset_tens_picker);
		final VerticalSelectedView unitsPicker = presetContainer.findViewById(IdRes2.preset_units_picker);
		View sureButton = presetContainer.findViewById(IdRes2.preset_sure_btn);

		for (int i = 0; i < 10; i++) {
			digitItems.add(String.valueOf(i));
		}

		hundredsPicker.setData(digitItems);
		tensPicker.setData(digitItems);
		unitsPicker.setData(digitItems);

		sureButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String hundredIndex = hundredsPicker.getSelectedString(), tenIndex = tensPicker.getSelectedString(), unitIndex = unitsPicker.getSelectedString();
				// Wheels at 1, 2, 5 give 125, which is sent as a preset; 0, 0, 0 gives 0 and 3, 0,
				// 1 gives 301, and both show the invalid toast. Needs setPresenter to have run.
				int result = Integer.parseInt(hundredIndex) * 100 + Integer.parseInt(tenIndex) * 10 + Integer.parseInt(unitIndex);
				// Preset numbers run from 1 to 300
				if (result > 0 && result <= 300) {
					presenter.sendPtzPreset(10, (byte) 0, result);
				} else {
					presenter.showToast(StringRes2.preset_index_invalid);
				}
			}
		});

		// This field holds the close button, found under float_close_btn.
		this.favButton = findViewById(IdRes2.float_close_btn);
		favButton.setOnClickListener(v -> PlayFloatLiteView.this.onCloseClick(v));
	}

	private void onCloseClick(View v) {
		hideContainer();
		PlayHelper.postEvent(ActionEvent.PTZ_OPEN_ACTION);
	}

	/**
	 * Takes PlayFloatView.FloatMode, not the enum nested in this class; any mode other than preset
	 * is ignored.
	 */
	public void hideForMode(PlayFloatView.FloatMode mode) {
		switch (mode) {
			case preset:
				container.setVisibility(View.GONE);
				break;
			default:
		}
	}

	public void setPresenter(PlayPresenter3 presenter) {
		this.presenter = presenter;
	}

	public void dismiss() {
		hideContainer();
	}

	public void showForMode(PlayFloatView.FloatMode mode) {
		switch (mode) {
			case preset:
				container.setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}
	}

	/**
	 * Any click routed here hides the panel and posts a top-control refresh.
	 */
	@Override
	public void onClick(View v) {
		v.getId();
		hideContainer();
		PlayHelper.postEvent(ActionEvent.REFRESH_TOP_CONTROL_ACTION);
	}

	/**
	 * Same constants as PlayFloatView.FloatMode, but this class's mode methods take that other
	 * enum.
	 */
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
}
