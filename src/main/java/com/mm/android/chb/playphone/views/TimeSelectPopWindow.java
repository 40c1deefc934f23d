/*
 * Pop-up with a seconds picker holding 1s to 255s and three buttons. Each button sends the
 * presenter a device action request with its own code and the chosen number of seconds.
 * setFirstButtonState swaps the first button's image between its selected and normal forms.
 */
package com.mm.android.chb.playphone.views;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.ids.DrawableRes;
import app.ids.IdRes;

import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter3;
import com.mm.android.chb.playmodule.views.popwindow.BasePopWindow;
import com.mm.android.playmodule.views.scrollview.HorizontalselectedView;

import java.util.ArrayList;
import java.util.List;

public class TimeSelectPopWindow extends BasePopWindow {

	PlayPresenter3 presenter;

	private ImageView closeButton;
	private ImageView firstButton;
	private ImageView secondButton;
	private ImageView thirdButton;

	private HorizontalselectedView secondsSelector;

	public TimeSelectPopWindow(View view, int i, int i1) {
		super(view, i, i1);
		this.setOutsideTouchable(false);
		this.setFocusable(false);
	}

	@Override
	public void initContent(Activity activity) {
		View view = this.getContentView();
		this.closeButton = (ImageView) view.findViewById(IdRes.closeButton);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
		this.firstButton = (ImageView) view.findViewById(IdRes.firstButton);
		this.secondButton = (ImageView) view.findViewById(IdRes.secondButton);
		this.thirdButton = (ImageView) view.findViewById(IdRes.thirdButton);
		this.secondsSelector = (HorizontalselectedView) view.findViewById(IdRes.secondsSelector);

		firstButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// For example, "45s" becomes 45. TextUtils.isEmpty treats null and "" alike, and
				// either sends 0.
				int second =  !TextUtils.isEmpty(secondsSelector.getSelectedString()) ? Integer.valueOf(secondsSelector.getSelectedString().replace("s", "")) : 0;
				presenter.requestDeviceAction(429, second);
			}
		});

		secondButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int second = !TextUtils.isEmpty(secondsSelector.getSelectedString()) ? Integer.valueOf(secondsSelector.getSelectedString().replace("s", "")) : 0;
				presenter.requestDeviceAction(430, second);
			}
		});

		thirdButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int second = !TextUtils.isEmpty(secondsSelector.getSelectedString()) ? Integer.valueOf(secondsSelector.getSelectedString().replace("s", "")) : 0;
				presenter.requestDeviceAction(428, second);
			}
		});

		List<String> seconds = new ArrayList<>();
		// The bounds give 255 entries, 1 to 255, each with the "s" suffix the button handlers
		// strip.
		for (int i = 1; i < 256; i++) {
			seconds.add(i + "s");
		}
		secondsSelector.setData(seconds);

	}

	public void setPresenter(PlayPresenter3 presenter) {
		this.presenter = presenter;
	}

	/**
	 * Uses firstButton, so this is only valid after initContent has run.
	 */
	public void setFirstButtonState(boolean isSelected) {
		firstButton.setImageResource(isSelected ? DrawableRes.firstButtonSelected : DrawableRes.firstButtonNormal);
	}
}
