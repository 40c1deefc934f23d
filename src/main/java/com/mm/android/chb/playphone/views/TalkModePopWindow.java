/*
 * Pop-up offering two talk modes, channel talk and device talk, each of which starts the matching
 * presenter call and closes the window. The last option chosen is kept in mode, and
 * updateSelection uses it to decide which icon and label show the talk state. The close button and
 * the dismiss area both close the window. Outside touches do not close it, and it does not take
 * focus.
 */
package com.mm.android.chb.playphone.views;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ids.ColorRes;
import app.ids.IdRes;
import app.ids.StringRes;

import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter3;
import com.mm.android.chb.playmodule.views.popwindow.BasePopWindow;

public class TalkModePopWindow extends BasePopWindow {

	PlayPresenter3 presenter;

	private ImageView firstIcon;
	private ImageView secondIcon;
	private ImageView closeButton;
	private LinearLayout firstOption;
	private LinearLayout secondOption;
	private TextView firstLabel;
	private TextView secondLabel;

	/**
	 * 0 before any choice, 2 after channel talk and 1 after device talk. Any value other than 1
	 * makes updateSelection change the channel row.
	 */
	private int mode;

	public TalkModePopWindow(View view, int i, int i1) {
		super(view, i, i1);
		setOutsideTouchable(false);
		setFocusable(false);
	}

	private void onDismissClick(View view) {
		this.dismiss();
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
		this.firstIcon = (ImageView) view.findViewById(IdRes.channelTalkIcon);
		this.secondIcon = (ImageView) view.findViewById(IdRes.deviceTalkIcon);
		this.firstLabel = (TextView) view.findViewById(IdRes.channelTalkLabel);
		this.secondLabel = (TextView) view.findViewById(IdRes.deviceTalkLabel);
		this.firstOption = (LinearLayout) view.findViewById(IdRes.channelTalkOption);
		this.secondOption = (LinearLayout) view.findViewById(IdRes.deviceTalkOption);

		// presenter must be set before either option is tapped, since both handlers call it
		// directly.
		firstOption.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mode = 2;
				presenter.startChannelTalk();
				dismiss();
			}
		});

		secondOption.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// push-only devices do not offer this talk mode
				if ((presenter.getPlayDeviceType() == PlayHelper.PlayDeviceType.common_push || presenter.getPlayDeviceType() == PlayHelper.PlayDeviceType.alarmbox_push)) {
					// On a push-type device the tap returns with the window still open and mode
					// unchanged.
					return;
				}
				mode = 1;
				presenter.startDeviceTalk();
				dismiss();
			}
		});

		view.findViewById(IdRes.dismissArea).setOnClickListener(v -> {
			onDismissClick(v);
		});
	}


	public void setPresenter(PlayPresenter3 presenter) {
		this.presenter = presenter;
	}

	/**
	 * Before initContent the view fields are null and the checks skip them. For example, with mode
	 * 1 and isSelected true, the device icon is selected and its label takes the selected colour.
	 * A false isSelected also clears both icons whatever the mode, while the other row's label is
	 * left as it was.
	 */
	public void updateSelection(boolean isSelected, PlayHelper.TalkMode talkMode) {
		if (mode == 1) {
			if (this.secondIcon != null)
				this.secondIcon.setSelected(isSelected);
			if (this.secondLabel != null) {
				this.secondLabel.setTextColor(getContentView().getContext().getResources().getColor(isSelected ? ColorRes.talkSelectedText : ColorRes.talkNormalText));
				this.secondLabel.setText(StringRes.deviceTalkText);
			}
		} else {
			if (this.firstIcon != null)
				this.firstIcon.setSelected(isSelected);
			if (this.firstLabel != null) {
				this.firstLabel.setTextColor(getContentView().getContext().getResources().getColor(isSelected ? ColorRes.talkSelectedText : ColorRes.talkNormalText));
				this.firstLabel.setText(StringRes.channelTalkText);
			}
		}
		if (!isSelected) {
			if (this.secondIcon != null)
				this.secondIcon.setSelected(false);
			if (this.firstIcon != null)
				this.firstIcon.setSelected(false);
		}
	}
}
