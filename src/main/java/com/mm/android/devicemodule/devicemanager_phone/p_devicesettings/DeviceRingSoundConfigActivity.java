/*
 * Shows a device's ring sounds in a list and lets the user delete the ones that are checked. The
 * presenter built in initPresenter receives the intent data and loads the rings. It answers
 * through showRings, which fills the adapter and attaches it to the list, or through showEmpty,
 * which closes the screen. The confirm title button, the back title button and the hardware back
 * key all open a confirmation dialog. Its confirm action calls deleteRing once for each checked
 * item's index.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ability.DoorbellRingsView;
import ability.TimePresenter;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.RingListPresenter;
import com.mm.android.devicemodule.devicemanager_phone.adapter.RingsListAdapter;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.doorbell.RingsInfo;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

import java.util.List;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class DeviceRingSoundConfigActivity<T extends TimePresenter> extends BaseMvpActivity<T> implements DoorbellRingsView, View.OnClickListener {

    private ListView listView;
    /**
     * Created in initData and reused by showRings; both delete loops read the checked flags from
     * the list it holds.
     */
    private RingsListAdapter adapter;

    @Override
    public void showRings(List<RingsInfo> res) {
        // Needs listView from initView and adapter from initData; attaching the adapter again on
        // each call makes the list rebuild from the new data.
        adapter.setData(res);
        listView.setAdapter(adapter);
    }

    @Override
    public void showEmpty() {
        // With no rings to show, the screen closes instead of showing an empty list.
        finish();
    }

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.layout_ring_sound_config);
    }

    @Override
    protected void initData() {
        // The intent data is handed over ahead of loadRingList below.
        mPresenter.dispatchIntentData(getIntent());
        // The cast holds because initPresenter always builds a RingListPresenter; the adapter is
        // also handed that presenter.
        adapter = new RingsListAdapter(this, ResourceIds2.layout_ring_sound_item, (RingListPresenter) mPresenter);
        (mPresenter).loadRingList();
    }

    @Override
    protected void initView() {
        ImageView mBackView = (ImageView) findViewById(ResourceIds.title_left);
        mBackView.setBackgroundResource(DrawableRes2.back_dark);
        mBackView.setOnClickListener(this);
        TextView mTitleView = (TextView) findViewById(ResourceIds.title_center);
        mTitleView.setText(StringRes2.strRingSound);
        TextView mCompleteView = (TextView) findViewById(ResourceIds.title_right_text);
        mCompleteView.setText(StringRes2.strConfirm);
        mCompleteView.setVisibility(View.VISIBLE);
        mCompleteView.setOnClickListener(this);
        listView = (ListView) findViewById(ResourceIds.ring_list);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new RingListPresenter<>(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.title_left) {
            showExitDialog();
        } else if (v.getId() == ResourceIds.title_right || v.getId() == ResourceIds.title_right_text) {
            new CommonAlertDialog.Builder(this).setMessage(StringRes2.strDeleteConfirm).setPositiveButton(StringRes2.strConfirm, new CommonAlertDialog.OnClickListener() {
                @Override
                public void onClick(CommonAlertDialog dialog, int which) {
                    // Each checked ring gets its own deleteRing call by index; with none checked,
                    // no call is made.
                    for (RingsInfo ringsInfo : adapter.getData()) {
                        if (ringsInfo.isChecked()) {
                            mPresenter.deleteRing(ringsInfo.getIndex());
                        }
                    }
                }
            }).setNegativeButton(StringRes2.strCancel, new CommonAlertDialog.OnClickListener() {
                @Override
                public void onClick(CommonAlertDialog dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            // Returning true consumes the back key, so the activity does not close directly; it
            // closes only through the cancel button of this dialog.
            return true;
        }
        // Other keys are handed to the super class.
        return super.onKeyDown(keyCode, event);
    }

    public void showExitDialog() {
        new CommonAlertDialog.Builder(this).setMessage(StringRes2.strDeleteConfirm).setPositiveButton(StringRes2.strConfirm, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
                for (RingsInfo ringsInfo : adapter.getData()) {
                    if (ringsInfo.isChecked()) {
                        mPresenter.deleteRing(ringsInfo.getIndex());
                    }
                }
            }
        }).setNegativeButton(StringRes2.strCancel, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
                // Cancel here both closes the dialog and leaves the screen, while the cancel in
                // onClick only dismisses the dialog.
                dialog.dismiss();
                finish();
            }
        }).show();
    }
}
