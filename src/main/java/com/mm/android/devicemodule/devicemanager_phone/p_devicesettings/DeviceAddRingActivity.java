/*
 * Lists the devices from the presenter so the user can pick some and save them. Confirming
 * collects the selected devices' serial numbers, shows a progress dialog and passes them to the
 * presenter's saveChannelNames. hideProgress finishes the activity, so ending the progress also
 * closes the screen. The back button and the hardware back key both go through confirmExit. With
 * nothing selected it leaves at once; otherwise a dialog offers to save or discard. A bottom popup
 * reports a chosen channel value to the presenter.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import ability.ChannelListPresenter2;
import ability.ProgressView;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DeviceSelectPresenter2;
import com.mm.android.devicemodule.devicemanager_phone.adapter.DeviceSelectAdapter;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

import im.SelectPopupWindow;

import java.util.ArrayList;
import java.util.List;

import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class DeviceAddRingActivity<T extends ChannelListPresenter2> extends BaseMvpActivity<T>
        implements ProgressView, View.OnClickListener {
    private ListView deviceListView;
    private DeviceSelectAdapter deviceAdapter;
    private SelectPopupWindow popupWindow;

    @Override
    protected void initData() {
        // Intent data must reach the presenter before getDeviceEntities is read for the adapter.
        mPresenter.dispatchIntentData(getIntent());
        deviceAdapter = new DeviceSelectAdapter(this, ResourceIds2.z2);
        deviceAdapter.setData(mPresenter.getDeviceEntities());
        // deviceListView must already be set by initView, or this throws a NullPointerException.
        deviceListView.setAdapter(deviceAdapter);
    }

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.y2);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new DeviceSelectPresenter2<>(this);
    }

    @Override
    protected void initView() {
        findViewById(ResourceIds.nx).setOnClickListener(this);
        findViewById(ResourceIds.vx).setOnClickListener(this);
        deviceListView = (ListView) findViewById(ResourceIds.g8);
        findViewById(ResourceIds.i0).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.nx) {
            confirmExit();
        } else if (id == ResourceIds.vx) {
            // An empty selection makes the confirm tap do nothing: no dialog and no save.
            if (deviceAdapter.getSelectedDevices().size() == 0) {
                return;
            }
            showProgressDialog(StringRes2.B3, false);
            List<String> deviceIDs = new ArrayList<>();
            for (DeviceEntity device : deviceAdapter.getSelectedDevices()) {
                // One serial number per selected device, in the order the adapter returns them.
                deviceIDs.add(device.getSN());
            }
            mPresenter.saveChannelNames(deviceIDs);
        } else if (id == ResourceIds.i0) {
            // The presenter's current channel count becomes the popup's initial selection.
            int channelCount = mPresenter.getChannelCount();
            showPopupMenu(channelCount);
        }
    }

    private void showPopupMenu(int count) {
        View contentView = LayoutInflater.from(this).inflate(ResourceIds2.e7, null);
        popupWindow = new SelectPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Shown full width, anchored to the bottom of the window's decor view.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        popupWindow.setActivity(this);
        popupWindow.setSelection(count);
        popupWindow.setOnItemSelectListener(new SelectPopupWindow.OnItemSelectListener() {
            @Override
            public void onItemSelected(int value) {
                // Each picked value goes straight to the presenter; the popup does not close
                // itself here.
                mPresenter.selectChannel(value);
            }
        });
    }

    @Override
    public void hideProgress() {
        // Closes the whole activity instead of only hiding the dialog, so ending a save ends the
        // screen.
        finish();
    }

    protected void confirmExit() {
        // With nothing selected there is nothing to lose, so the screen exits without asking.
        if (deviceAdapter.getSelectedDevices().size() == 0) {
            finish();
            return;
        }
        new CommonAlertDialog.Builder(this).setMessage(StringRes2.s6)
                .setPositiveButton(StringRes2.L3, new CommonAlertDialog.OnClickListener() {
                    public void onClick(CommonAlertDialog dialog, int which) {
                        dialog.dismiss();
                        // The selection is read again when the button is pressed, not when the
                        // dialog was built.
                        if (deviceAdapter.getSelectedDevices().size() == 0) {
                            finish();
                        } else {
                            showProgressDialog(StringRes2.B3, false);
                            List<String> deviceIDs = new ArrayList<>();
                            for (DeviceEntity device : deviceAdapter.getSelectedDevices()) {
                                deviceIDs.add(device.getSN());
                            }
                            mPresenter.saveChannelNames(deviceIDs);
                        }
                    }
                })
                .setNegativeButton(StringRes2.h3, new CommonAlertDialog.OnClickListener() {
                    public void onClick(CommonAlertDialog dialog, int which) {
                        dialog.dismiss();
                        // Discard closes the screen without saving.
                        finish();
                    }
                }).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish does not run and confirmExit
        // decides instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
