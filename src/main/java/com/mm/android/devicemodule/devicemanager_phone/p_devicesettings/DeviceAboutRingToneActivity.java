/*
 * Shows the ring tones for a doorbell device in a status page and lets the user act on them.
 * RingSoundPresenter reads the intent, the adapter's selection starts at the device's type value,
 * and refreshRingsDetail delivers the tones to showRingsList. Any row change enables Confirm, and
 * a row reported as unchecked is passed to deleteRings. Confirm passes the first checked tone to
 * playRings. The screen closes when the presenter reports no tones through showRingsEmpty.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ability.RingsDetailPresenter;
import ability.RingsListView;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.RingSoundPresenter;
import com.mm.android.devicemodule.devicemanager_phone.adapter.RingtoneAdapter2;
import com.mm.android.mobilecommon.entity.doorbell.RingsInfo;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.widget.CustomStatusPageView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import resources6.ColorRes2;
import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class DeviceAboutRingToneActivity<T extends RingsDetailPresenter> extends BaseMvpActivity<T> implements RingsListView, View.OnClickListener, RingtoneAdapter2.OnRingSelectListener {
    private TextView titleText;
    private ListView listView;
    private RingtoneAdapter2 adapter;
    private CustomStatusPageView statusView;

    @Override
    public void showRingsEmpty() {
        finish();
    }

    @Override
    public void onRingSelected(RingsInfo info) {
        setConfirmEnabled(true);
        // Confirm is enabled on every callback, even a null one; only a non-null, unchecked info
        // is sent to deleteRings.
        if (info == null || !info.isChecked()) {
            if (info != null) {
                mPresenter.deleteRings(info);
            }
        }
    }

    @Override
    protected void initData() {
        mPresenter.dispatchIntentData(getIntent());
        adapter = new RingtoneAdapter2(this, ResourceIds2.item_device_about_ring_tone, this);
        if (mPresenter.getRingsDevice() != null) {
            // The device type value is used as the adapter's initial selected position, and only
            // when the presenter has a device.
            adapter.setSelectedPosition(mPresenter.getRingsDevice().getDeviceType());
        }

        mPresenter.refreshRingsDetail();
    }

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.activity_device_about_ring_tone);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new RingSoundPresenter<>(this);
    }

    @Override
    protected void initView() {
        ImageView ib = (ImageView) findViewById(ResourceIds.title_left);
        ib.setBackgroundResource(DrawableRes2.common_title_back);
        ib.setOnClickListener(this);
        titleText = (TextView) findViewById(ResourceIds.title_right_text);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(StringRes2.confirm_text);
        // Confirm starts disabled until the user changes a row.
        setConfirmEnabled(false);
        titleText.setOnClickListener(this);

        TextView title = (TextView) findViewById(ResourceIds.title_center);
        title.setText(StringRes2.ring_tone_title);
        listView = (ListView) findViewById(ResourceIds.ring_tone_list);
        statusView = findViewById(ResourceIds.status_page);
        statusView.bindContentView(listView).setOnRetryClick(this::retryLoad);

    }

    private Unit retryLoad() {
        mPresenter.refreshRingsDetail();
        return null;
    }

    /**
     * The enabled state and the text colour change together, so a disabled Confirm also looks
     * disabled.
     */
    private void setConfirmEnabled(boolean enable) {
        titleText.setEnabled(enable);
        titleText.setTextColor(enable ? getResources().getColor(ColorRes2.title_text_enabled) : getResources().getColor(ColorRes2.title_text_disabled));
    }

    @Override
    public void showRingsList(boolean success, ArrayList<RingsInfo> list) {
        // A failed load or a null list shows the error page, and an empty list shows the empty
        // page; only a non-empty list reaches the adapter.
        if (!success || list == null) {
            statusView.showErrorView();
            return;
        }
        if (list.size() == 0) {
            statusView.showEmptyView();
            return;
        }
        statusView.showContentView();
        adapter.setData(list);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.title_left) {
            finish();
        } else if (id == ResourceIds.title_right_text) {
            // Only the first checked tone in adapter order is sent to playRings; if none is
            // checked, the tap does nothing.
            List<RingsInfo> data = adapter.getData();
            for (RingsInfo info : data) {
                if (info.isChecked()) {
                    mPresenter.playRings(info);
                    return;
                }
            }
        }
    }
}
