/*
 * One screen serves two settings, chosen by the activity_type intent extra. Type 1 edits the
 * keyboard LED brightness level and type 2 edits its volume, each among the levels 0, 1 and 3.
 * initData shows a check beside the current value, tapping a row moves the check there, and the
 * confirm button sends the checked level to the presenter. When setButtonText is called, the
 * activity posts the given id on EventBus under a brightness or volume event name and then
 * finishes.
 */
package com.mm.android.deviceaddphone.p_part;

import app.mvp.ButtonView;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.care.common.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.care.common.entity.arc.ArcPartInfo;
import com.mm.android.care.common.entity.arc.ButtonElement;
import com.mm.android.care.common.entity.cloud.AlarmPartEntity;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.multiple.abs.AbstractMultiPresenterActivity;
import com.mm.android.care.common.multiple.annotation.InjectPresenter;
import com.mm.android.deviceaddbase.presenter.ArcPartKeyboardLockPresenter;

import org.greenrobot.eventbus.EventBus;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

public class ArcPartKeyboardBrightActivity extends AbstractMultiPresenterActivity implements View.OnClickListener, ButtonView {
    private DeviceEntity            deviceEntity;
    private AlarmPartEntity alarmPartEntity;
    private ArcPartInfo     arcPartInfo;
    /**
     * 1 selects brightness and 2 selects volume. With 0 the title text is not set, no check is
     * shown by initData, and confirm calls no presenter method.
     */
    private int activityType = 0;
    @InjectPresenter
    private ArcPartKeyboardLockPresenter   mArcPartKeyboardLockPresenter;

    /**
     * A row click hides every check before showing its own. The visible check is the selection
     * that confirm reads.
     */
    private View level0Container;
    private ImageView level0Check;
    private View level1Container;
    private ImageView level1Check;
    private View level3Container;
    private ImageView level3Check;

    private void initTitle() {
        final ImageView titleLeft = findViewById(IdRes2.titleLeft);
        titleLeft.setBackgroundResource(DrawableRes2.titleBack);
        titleLeft.setOnClickListener(this);

        final TextView title = findViewById(IdRes2.titleText);
        // activityType must be set by initBundle before initView runs, or the title keeps its
        // layout text.
        if (activityType == 1) {
            title.setText(StringResourceIds.keyboardBrightnessTitle);
        } else if (activityType == 2) {
            title.setText(StringResourceIds.keyboardVolumeTitle);
        }
        final TextView confirm = findViewById(IdRes2.titleRight);
        confirm.setText(getResources().getString(StringResourceIds.titleRightConfirm));
        confirm.setVisibility(View.VISIBLE);
        confirm.setOnClickListener(this);
    }

    @Override
    protected void initBundle() {
        final Bundle bundle = getBundle();
        deviceEntity = (DeviceEntity) (bundle.getSerializable("device"));
        alarmPartEntity = (AlarmPartEntity) (bundle.getSerializable("device_part"));
        arcPartInfo = (ArcPartInfo)(bundle.getSerializable("ArcPartInfo"));
        // Read from the intent extras, not from the bundle; a missing extra gives 0.
        activityType = getIntent().getIntExtra("activity_type", 0);
    }

    @Override
    protected void initData() {
        // A stored value other than 0, 1 or 3, for example 2, leaves every check hidden, and
        // confirm then returns early.
        if (arcPartInfo != null) {
            if (activityType == 1) {
                if (arcPartInfo.getLedBrightnessLevel() == 0) {
                    level0Check.setVisibility(View.VISIBLE);
                } else if (arcPartInfo.getLedBrightnessLevel() == 1) {
                    level1Check.setVisibility(View.VISIBLE);
                } else if (arcPartInfo.getLedBrightnessLevel() == 3) {
                    level3Check.setVisibility(View.VISIBLE);
                }
            } else if (activityType == 2) {
                if (arcPartInfo.getVolume() == 0) {
                    level0Check.setVisibility(View.VISIBLE);
                } else if (arcPartInfo.getVolume() == 1) {
                    level1Check.setVisibility(View.VISIBLE);
                } else if (arcPartInfo.getVolume() == 3) {
                    level3Check.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void initLayout() {
        setContentView(LayoutIds.arcPartKeyboardBright);
    }

    @Override
    protected void initView() {
        initTitle();
        level0Container = findViewById(IdRes2.level0Container);
        level0Check = findViewById(IdRes2.level0Check);
        level1Container = findViewById(IdRes2.level1Container);
        level1Check = findViewById(IdRes2.level1Check);
        level3Container = findViewById(IdRes2.level3Container);
        level3Check = findViewById(IdRes2.level3Check);
        level0Container.setOnClickListener(this);
        level1Container.setOnClickListener(this);
        level3Container.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes2.titleLeft) {
            finish();
        } else if (v.getId() == IdRes2.titleRight) {
            // Stays -1 when no check is visible, and then nothing is sent.
            int level = -1;
            // Checks are tested in the order 0, 1, 3, so if more than one were visible the lowest
            // level would be sent.
            if (level0Check.getVisibility() == View.VISIBLE) {
                level = 0;
            } else if (level1Check.getVisibility() == View.VISIBLE) {
                level = 1;
            } else if (level3Check.getVisibility() == View.VISIBLE) {
                level = 3;
            }
            if (level == -1) {
                return;
            }
            // With activityType 0 a level is still computed, but neither update call is made.
            if (activityType == 1) {
                mArcPartKeyboardLockPresenter.updateLedBrightness(this, deviceEntity.getSN(), deviceEntity.getUserName(), deviceEntity.getPassWord(), alarmPartEntity.getSn(), level);
            } else if (activityType == 2) {
                mArcPartKeyboardLockPresenter.updateVolume2(this, deviceEntity.getSN(), deviceEntity.getUserName(), deviceEntity.getPassWord(), alarmPartEntity.getSn(), level);
            }
        } else if (v.getId() == IdRes2.level0Container) {
            // Tapping the row that is already checked does nothing. Otherwise only the check
            // moves, and no request is sent until confirm.
            if (level0Check.getVisibility() == View.VISIBLE) {
                return;
            } else {
                hideAllChecks();
                level0Check.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == IdRes2.level1Container) {
            if (level1Check.getVisibility() == View.VISIBLE) {
                return;
            } else {
                hideAllChecks();
                level1Check.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == IdRes2.level3Container) {
            if (level3Check.getVisibility() == View.VISIBLE) {
                return;
            } else {
                hideAllChecks();
                level3Check.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so hidden checks take no space in their rows.
     */
    private void hideAllChecks() {
        level0Check.setVisibility(View.GONE);
        level1Check.setVisibility(View.GONE);
        level3Check.setVisibility(View.GONE);
    }

    @Override
    public void showButtonLoading() {

    }

    @Override
    public void showButton(ButtonElement buttonElement) {

    }

    @Override
    public void setButtonVisible(int exitStatus) {

    }

    @Override
    public void setButtonEnabled(boolean value) {

    }

    /**
     * Here it receives the update result. strId is forwarded as integer_param with the part serial
     * number, under the brightness or volume event name for the current mode. The screen then
     * closes in every mode, including 0 where nothing is posted.
     */
    @Override
    public void setButtonText(int strId) {
        if (activityType == 1) {
            final Bundle bundle = new Bundle();
            bundle.putInt("integer_param", strId);
            bundle.putString("alarmPartSN", alarmPartEntity.getSn());
            EventBus.getDefault().post(new DeviceManagerCommonEvent("device_arc_part_keyboard_bright", bundle));
        } else if (activityType == 2) {
            final Bundle bundle = new Bundle();
            bundle.putInt("integer_param", strId);
            bundle.putString("alarmPartSN", alarmPartEntity.getSn());
            EventBus.getDefault().post(new DeviceManagerCommonEvent("device_arc_part_keyboard_volume", bundle));
        }
        finish();
    }

}
