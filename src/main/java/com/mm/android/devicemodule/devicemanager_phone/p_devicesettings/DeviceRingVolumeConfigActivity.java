/*
 * Lets the user pick one of four ring volume levels, 0, 30, 60 or 100, each shown as a check mark
 * on its own row. The presenter loads the current value and reports it through showCount, or calls
 * showCountEmpty, which closes the screen. Tapping a row calls showCount directly, so the visible
 * mark is the only record of the choice. The confirm button reads that mark back through
 * getSelectedVolume and passes it to the presenter's setRecordType.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ability.CountView;
import ability.RecordTimePresenter;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DeviceVolumePresenter;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class DeviceRingVolumeConfigActivity<T extends RecordTimePresenter> extends BaseMvpActivity<T> implements CountView, View.OnClickListener {

    /**
     * One check mark per level; whichever mark is VISIBLE is the current choice.
     */
    private ImageView muteIcon;
    private ImageView lowIcon;
    private ImageView midIcon;
    private ImageView highIcon;

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.layout_ring_volume_config);
    }

    @Override
    protected void initData() {
        mPresenter.dispatchIntentData(getIntent());
        (mPresenter).loadRecordTime();
    }

    @Override
    protected void initView() {
        TextView mTitleText = (TextView) findViewById(ResourceIds.title_center);
        mTitleText.setText(StringRes2.strRingVolume);
        ImageView mBackView = (ImageView) findViewById(ResourceIds.title_left);
        mBackView.setBackgroundResource(DrawableRes2.back_light);
        mBackView.setOnClickListener(this);
        TextView mCompleteText = (TextView) findViewById(ResourceIds.title_right_text);
        mCompleteText.setVisibility(View.VISIBLE);
        mCompleteText.setText(StringRes2.strConfirm);
        mCompleteText.setOnClickListener(this);
        muteIcon = (ImageView) findViewById(ResourceIds.volume_mute_check);
        findViewById(ResourceIds.volume_mute_layout).setOnClickListener(this);
        lowIcon = (ImageView) findViewById(ResourceIds.volume_low_check);
        findViewById(ResourceIds.volume_low_layout).setOnClickListener(this);
        midIcon = (ImageView) findViewById(ResourceIds.volume_mid_check);
        findViewById(ResourceIds.volume_mid_layout).setOnClickListener(this);
        highIcon = (ImageView) findViewById(ResourceIds.volume_high_check);
        findViewById(ResourceIds.volume_high_layout).setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {
        // The unchecked cast relies on T being compatible with DeviceVolumePresenter.
        mPresenter = (T) new DeviceVolumePresenter<>(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.title_left) {
            finish();
        } else if (v.getId() == ResourceIds.title_right_text || v.getId() == ResourceIds.title_right) {
            // Sends the level that is currently marked, which is 0 when no mark is visible.
            mPresenter.setRecordType(getSelectedVolume());
        } else {
            // Each row id maps to a fixed level, for example the mid row gives 60.
            int volume = 0;
            if (v.getId() == ResourceIds.volume_mute_layout) {
                volume = 0;
            } else if (v.getId() == ResourceIds.volume_low_layout) {
                volume = 30;
            } else if (v.getId() == ResourceIds.volume_mid_layout) {
                volume = 60;
            } else if (v.getId() == ResourceIds.volume_high_layout) {
                volume = 100;
            } else {
                // An unknown id returns before showCount, so the marks stay unchanged.
                return;
            }
            showCount(volume);
        }
    }

    // Only the mark of the chosen volume level is shown; other values leave the marks as they are
    @Override
    public void showCount(int volume) {
        switch (volume) {
            case 0:
                muteIcon.setVisibility(View.VISIBLE);
                lowIcon.setVisibility(View.GONE);
                midIcon.setVisibility(View.GONE);
                highIcon.setVisibility(View.GONE);
                break;
            case 30:
                muteIcon.setVisibility(View.GONE);
                lowIcon.setVisibility(View.VISIBLE);
                midIcon.setVisibility(View.GONE);
                highIcon.setVisibility(View.GONE);
                break;
            case 60:
                muteIcon.setVisibility(View.GONE);
                lowIcon.setVisibility(View.GONE);
                midIcon.setVisibility(View.VISIBLE);
                highIcon.setVisibility(View.GONE);
                break;
            case 100:
                muteIcon.setVisibility(View.GONE);
                lowIcon.setVisibility(View.GONE);
                midIcon.setVisibility(View.GONE);
                highIcon.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void showCountEmpty() {
        // Closes the screen when the presenter has no volume to report.
        finish();
    }

    /**
     * Checks the marks in the order mute, low, mid, high and returns the level of the first
     * visible one; for example, if only midIcon is visible the result is 60. If no mark is
     * visible, as happens when the reported volume was not one of the four levels, it falls back
     * to 0, the same result as mute.
     */
    public int getSelectedVolume() {
        if (muteIcon.getVisibility() == View.VISIBLE) {
            return 0;
        } else if (lowIcon.getVisibility() == View.VISIBLE) {
            return 30;
        } else if (midIcon.getVisibility() == View.VISIBLE) {
            return 60;
        } else if (highIcon.getVisibility() == View.VISIBLE) {
            return 100;
        }
        return 0;
    }
}
