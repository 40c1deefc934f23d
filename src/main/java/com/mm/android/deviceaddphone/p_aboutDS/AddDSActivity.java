/*
 * Lets the user pick devices from a list supplied by the presenter and returns their serial
 * numbers to the caller. initData passes the launch intent to a DeviceListPresenter and fills a
 * SelectableDeviceAdapter with its devices. The title-right action returns the selection at once.
 * Back and title-left go through showExitDialog, which closes straight away when nothing is
 * selected and otherwise asks whether to keep the selection. Results go back through
 * returnSelectedRings as a "selectedRings" string list with RESULT_OK.
 */
package com.mm.android.deviceaddphone.p_aboutDS;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.mm.android.care.common.base.dialog.CommonAlertDialog;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.mvp.BaseMvpActivity;

import device.adapter.SelectableDeviceAdapter;
import app.mvp.DeviceListPresenter;
import app.mvp.LoadingView;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import java.util.ArrayList;

public class AddDSActivity<T extends DeviceListPresenter> extends BaseMvpActivity<T> implements LoadingView, View.OnClickListener {
    private SelectableDeviceAdapter adapter;
    private ListView listView;

    @Override
    protected void initLayout() {
        setContentView(LayoutIds.activity_add_ds);
    }

	public void returnSelectedRings(ArrayList<String> selectedRings) {
		Intent intent = new Intent();
		// The caller reads this list back under "selectedRings". It holds serial numbers taken
		// from getSN, in the adapter's selection order.
		intent.putExtra("selectedRings", selectedRings);
		setResult(RESULT_OK, intent);
		finish();
	}

    @Override
    protected void initPresenter() {
        mPresenter = (T) new app.devicesetup2.DeviceListPresenter<>(this);
    }

    @Override
    protected void initData() {
    	mPresenter.dispatchIntentData(getIntent());
        adapter = new SelectableDeviceAdapter(this, LayoutIds.item_add_ds);
    	adapter.setData(mPresenter.getDevices());
    	listView.setAdapter(adapter);
    }


    @Override
    protected void initView() {
        findViewById(IdRes2.title_left).setOnClickListener(this);
        findViewById(IdRes2.title_right).setOnClickListener(this);
        listView = (ListView) findViewById(IdRes2.device_list);
    }
    
	protected void showExitDialog() {
		// With an empty selection the screen closes with no result set, so the caller receives
		// RESULT_CANCELED.
		if (adapter.getSelectedDevices().size() == 0) {
			finish();
			return;
		}
		new CommonAlertDialog.Builder(AddDSActivity.this).setMessage(StringResourceIds.exit_confirm_message)
				.setPositiveButton(StringResourceIds.action_done, new CommonAlertDialog.OnClickListener() {

					@Override
					public void onClick(CommonAlertDialog dialog, int which) {
						dialog.dismiss();
						// Repeats the empty check so that an empty selection still closes without
						// a result.
						if (adapter.getSelectedDevices().size() == 0) {
							finish();
							return;
						}
						// The progress dialog shows just before returnSelectedRings sets the
						// result and finishes.
						showProgressDialog(StringResourceIds.loading, false);
						ArrayList<String> strings = new ArrayList<String>();
						for (DeviceEntity rings : adapter.getSelectedDevices()) {
							strings.add(rings.getSN());
						}
						returnSelectedRings(strings);
					}

				}).setNegativeButton(StringResourceIds.dialog_cancel, new CommonAlertDialog.OnClickListener() {

					@Override
					public void onClick(CommonAlertDialog dialog, int which) {
						dialog.dismiss();
						// Cancel discards the selection: the screen closes with no result.
						AddDSActivity.this.finish();
					}

				}).show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes Back, so the system does not close the screen before
		// showExitDialog decides.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
    public void onClick(View v) {
        if (v.getId() == IdRes2.title_left) {
            showExitDialog();
        } else if (v.getId() == IdRes2.title_right) {
        	// With nothing selected, the done action does nothing and the screen stays open.
        	if (adapter.getSelectedDevices().size() == 0) {
        		return;
        	}
        	ArrayList<String> strings = new ArrayList<String>();
        	for (DeviceEntity rings : adapter.getSelectedDevices()) {
        		strings.add(rings.getSN());
        	}
            returnSelectedRings(strings);
        }

    }

}
