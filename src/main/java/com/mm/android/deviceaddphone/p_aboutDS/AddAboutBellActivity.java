/*
 * Screen for choosing one of two status options for a device and confirming it, backed by the
 * DsDeviceListPresenter created in initPresenter. initView wires the title bar, the two option
 * views and the list. initData then hands the launch intent to the presenter, builds the
 * AboutDsAdapter around it and asks the presenter to refresh, which delivers rows through
 * showDoorbellInfos. Tapping an option toggles the presenter's status among 1, 2 and -1 and then
 * re-checks the confirm button against the presenter's online state. The title-right action, once
 * its dialog is accepted, posts an ABOUT_DS_BACK event carrying the presenter's device and closes
 * the screen.
 */
package com.mm.android.deviceaddphone.p_aboutDS;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.android.care.common.base.dialog.CommonAlertDialog;
import com.mm.android.care.common.entity.doorbell.AboutDSInfo;
import com.mm.android.care.common.mvp.BaseMvpActivity;

import app.devicesetup2.DsDeviceListPresenter;
import app.event.ActionEvent;
import app.mvp.DeviceStatusPresenter;
import app.mvp.DoorbellInfoView;
import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;
import device.adapter.AboutDsAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddAboutBellActivity<T extends DeviceStatusPresenter> extends BaseMvpActivity<T> implements DoorbellInfoView, View.OnClickListener {
	private AboutDsAdapter adapter;
	private ListView listView;
	private View confirmButton;
	private View firstOption, secondOption;
	private TextView emptyHint;

	@Override
	public List<AboutDSInfo> getDoorbellInfos() {
		// Returns whatever list the adapter holds now, so it reflects the last showDoorbellInfos
		// call.
		return adapter.getData();
	}

	@Override
	public void refresh() {
		Bundle bundle = new Bundle();
		// The device travels under the "deviceEntity" key to listeners of ABOUT_DS_BACK. finish
		// comes after the event has been posted.
		bundle.putSerializable("deviceEntity", mPresenter.getDevice());
		new ActionEvent(ActionEvent.ABOUT_DS_BACK, bundle).notifyEvent();
		finish();
	}

	@Override
	protected void initData() {
		mPresenter.dispatchIntentData(getIntent());
		// The cast matches the DsDeviceListPresenter that initPresenter creates. listView must
		// already have been found by initView.
		adapter = new AboutDsAdapter(this,LayoutIds.item_about_bell, (DsDeviceListPresenter) mPresenter);
		listView.setAdapter(adapter);
		mPresenter.refreshStatus();
	}

	@Override
	protected void initLayout() {
		setContentView(LayoutIds.activity_add_about_bell);
	}

	@Override
	protected void initPresenter() {
		mPresenter = (T) new DsDeviceListPresenter<>(this);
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

		firstOption = findViewById(IdRes2.option_first);
		firstOption.setOnClickListener(this);
		secondOption = findViewById(IdRes2.option_second);
		secondOption.setOnClickListener(this);

		listView = (ListView)findViewById(IdRes2.about_list);
		confirmButton = findViewById(IdRes2.about_confirm);
		confirmButton.setOnClickListener(this);
		// The confirm button starts disabled and half transparent. Only hideDoorbellInfos changes
		// it, after an option is tapped.
		confirmButton.setEnabled(false);
		confirmButton.setAlpha(0.5f);
		emptyHint = (TextView) findViewById(IdRes2.empty_hint);
	}

	@Override
	public void showDoorbellInfos(ArrayList<AboutDSInfo> aboutDSInfos) {
		adapter.setData((aboutDSInfos));
		// An empty list shows the empty hint. A non-empty list leaves the hint's visibility as it
		// was.
		if(aboutDSInfos.size() == 0){
			emptyHint.setVisibility(View.VISIBLE);
		}
	}
		
	@Override
	public void onClick(View v) {
		if (v.getId() == IdRes2.title_left) {
			finish();
		}else if (v.getId() == IdRes2.title_right) {
			CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this);
			// Not cancelable, so the dialog closes only through its buttons. OK runs refresh and
			// Cancel only dismisses.
			builder.setCancelable(false);
			builder.setMessage(StringResourceIds.about_confirm_message);
			builder.setPositiveButton(StringResourceIds.dialog_ok, new CommonAlertDialog.OnClickListener() {
						@Override
						public void onClick(CommonAlertDialog dialog, int which) {
							refresh();
						}
					}).setNegativeButton(StringResourceIds.dialog_cancel,new CommonAlertDialog.OnClickListener() {
				@Override
				public void onClick(CommonAlertDialog dialog, int which) {
					dialog.dismiss();
				}
			}).show();
		}else if (v.getId() == IdRes2.option_first) {
			// tapping the active option again clears the status
			if(mPresenter.getStatus() == 1){
				firstOption.setBackgroundResource(DrawableRes2.option_normal_bg);
				secondOption.setBackgroundResource(DrawableRes2.option_normal_bg);
				mPresenter.setStatus(-1);
			}else{
				firstOption.setBackgroundResource(DrawableRes2.option_selected_bg);
				secondOption.setBackgroundResource(DrawableRes2.option_normal_bg);
				mPresenter.setStatus(1);
			}
			// Re-evaluates the confirm button after every option change, including when the status
			// was just cleared to -1.
			hideDoorbellInfos();

		}else if (v.getId() == IdRes2.option_second) {
			if(mPresenter.getStatus() == 2){
				firstOption.setBackgroundResource(DrawableRes2.option_normal_bg);
				secondOption.setBackgroundResource(DrawableRes2.option_normal_bg);
				mPresenter.setStatus(-1);
			}else{
				firstOption.setBackgroundResource(DrawableRes2.option_normal_bg);
				secondOption.setBackgroundResource(DrawableRes2.option_selected_bg);
				mPresenter.setStatus(2);
			}
			hideDoorbellInfos();
		}else if (v.getId() == IdRes2.about_confirm) {
			// Confirm only calls the presenter's stopStatus and does not close this screen itself.
			mPresenter.stopStatus();
			return;

		}
	}

	@Override
	public void hideDoorbellInfos() {
		// Sets only the confirm button: enabled and opaque when the presenter reports the device
		// online, otherwise disabled at half alpha.
		if(mPresenter.isOnline()){
			confirmButton.setEnabled(true);
			confirmButton.setAlpha(1);
		}else{
			confirmButton.setEnabled(false);
			confirmButton.setAlpha(0.5f);
		}
	}
}
