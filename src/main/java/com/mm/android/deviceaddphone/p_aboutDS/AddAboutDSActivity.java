/*
 * Setup screen driven by a RingtoneSettingsPresenter. It shows a device's name and address and
 * lets the user pick one of three option icons, one of two modes, devices and a sound. The device
 * row and sound row start AddDSActivity (request 9) and AddDSSoundActivity (request 99), and their
 * results go back to the presenter through onActivityResult. The presenter updates the view
 * through showName, showAddress, setEnabled and refresh, where refresh posts an ABOUT_DS_BACK
 * event with the device and closes. The confirm button starts disabled and is enabled when an
 * option icon is chosen or when the presenter calls setEnabled(true).
 */
package com.mm.android.deviceaddphone.p_aboutDS;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.event.ActionEvent;
import app.mvp.DeviceInfoView;
import app.mvp.IntentPresenter;
import app.devicesetup2.RingtoneSettingsPresenter;
import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import com.mm.android.care.common.mvp.BaseMvpActivity;

public class AddAboutDSActivity<T extends IntentPresenter> extends BaseMvpActivity<T> implements View.OnClickListener, DeviceInfoView {

	private TextView confirmButton;

	private TextView titleText, subtitleText;

	private ImageView firstOptionIcon, secondOptionIcon, thirdOptionIcon;


	@Override
	protected void initLayout() {
		setContentView(LayoutIds.activity_add_about_ds);
	}

	@Override
	protected void initPresenter() {
		mPresenter = (T) new RingtoneSettingsPresenter<>(this, this);
	}

	@Override
	protected void initView() {
		ImageView imageView = (ImageView) findViewById(IdRes2.title_left);
		imageView.setBackgroundResource(DrawableRes2.title_back);
		imageView.setOnClickListener(this);
		TextView title = (TextView) findViewById(IdRes2.title_center);
		title.setText(StringResourceIds.about_title);
		TextView refresh = (TextView) this.findViewById(IdRes2.title_right);
		refresh.setVisibility(View.VISIBLE);
		refresh.setText(StringResourceIds.about_title_right);
		refresh.setOnClickListener(this);

		findViewById(IdRes2.mode_first).setOnClickListener(this);

		findViewById(IdRes2.mode_second).setOnClickListener(this);

		findViewById(IdRes2.device_row).setOnClickListener(this);

		findViewById(IdRes2.sound_row).setOnClickListener(this);

		firstOptionIcon = (ImageView)findViewById(IdRes2.option_icon_first);
		secondOptionIcon = (ImageView)this.findViewById(IdRes2.option_icon_second);
		thirdOptionIcon = (ImageView)this.findViewById(IdRes2.option_icon_third);
		firstOptionIcon.setOnClickListener(this);
		secondOptionIcon.setOnClickListener(this);
		thirdOptionIcon.setOnClickListener(this);

		titleText = (TextView)findViewById(IdRes2.name_text);
		subtitleText = (TextView)this.findViewById(IdRes2.address_text);
		confirmButton = (TextView) this.findViewById(IdRes2.about_confirm);
		confirmButton.setOnClickListener(this);
		confirmButton.setEnabled(false);
		confirmButton.setAlpha(0.5f);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The presenter sees the result before the base class does. Results for request codes 9
		// and 99 arrive here.
		mPresenter.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void showName(String name) {
		titleText.setText(name);
	}

	@Override
	public void showAddress(String address) {
		subtitleText.setText(address);
	}

	@Override
	protected void initData() {
		mPresenter.dispatchIntentData(getIntent());
	}

	@Override
	public void refresh() {
		Bundle bundle = new Bundle();
		bundle.putSerializable("deviceEntity", mPresenter.getDevice());
		new ActionEvent(ActionEvent.ABOUT_DS_BACK, bundle).notifyEvent();
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == IdRes2.title_left) {
			finish();
			return;
		} else if (v.getId() == IdRes2.title_right) {
			// Calls the presenter's onStop method directly, not an activity lifecycle method.
			mPresenter.onStop();
			return;
		}else if(v.getId() == IdRes2.option_icon_first){
			// Each option branch selects one icon and clears the other two, so exactly one shows
			// selected. It then passes the presenter the index 0, 1 or 2.
			firstOptionIcon.setSelected(true);
			secondOptionIcon.setSelected(false);
			thirdOptionIcon.setSelected(false);
			mPresenter.selectIndex(0);
		}else if(v.getId() == IdRes2.option_icon_second){
			firstOptionIcon.setSelected(false);
			secondOptionIcon.setSelected(true);
			thirdOptionIcon.setSelected(false);
			mPresenter.selectIndex(1);
		}else if(v.getId() == IdRes2.option_icon_third){
			firstOptionIcon.setSelected(false);
			secondOptionIcon.setSelected(false);
			thirdOptionIcon.setSelected(true);
			mPresenter.selectIndex(2);
		}else if(v.getId() == IdRes2.mode_first){
			// The mapping is crossed: mode_first sets result 2 and mode_second sets result 1.
			mPresenter.setResult(2);
			return;
		}else if(v.getId() == IdRes2.mode_second){
			mPresenter.setResult(1);
			return;
		}else if(v.getId() == IdRes2.device_row){
			Intent intent = new Intent();
			// Both pickers receive the presenter's names under "aboutedRingList". Only the sound
			// picker also receives "deviceEntity".
			intent.putExtra("aboutedRingList", mPresenter.getNames());
			intent.setClass(this, AddDSActivity.class);
			// Request code 9 marks the device picker, which returns serial numbers under
			// "selectedRings".
			goToActivityForResult(intent, 9);
			return;
		}else if(v.getId() == IdRes2.sound_row){
			Intent intent = new Intent();
			intent.putExtra("aboutedRingList", mPresenter.getNames());
			intent.putExtra("deviceEntity", mPresenter.getDevice());
			intent.setClass(this, AddDSSoundActivity.class);
			// Request code 99 marks the sound picker, which returns a ring index under "index", or
			// -1 when none is checked.
			goToActivityForResult(intent, 99);
			return;
		}else{
			// Every other id returns here. Only the confirm id also calls the presenter's onStart.
			if(v.getId() == IdRes2.about_confirm){
				mPresenter.onStart();
			}
			return;
		}
		// Reached only from the three option-icon branches, since every other branch returns. For
		// example, tapping the second icon selects index 1 and then enables confirm.
		confirmButton.setEnabled(true);
		confirmButton.setAlpha(1f);
	}

	@Override
	public void setEnabled(boolean enable) {
		if(enable){
			confirmButton.setEnabled(true);
			confirmButton.setAlpha(1f);
		}else{
			confirmButton.setEnabled(false);
			confirmButton.setAlpha(0.5f);
		}
	}
}
