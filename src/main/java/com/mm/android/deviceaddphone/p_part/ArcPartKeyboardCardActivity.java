/*
 * Shows the keyboard card reader switch and its encryption switch, with the encryption settings
 * block visible only while the reader is enabled. initView reads both states from ArcPartInfo.
 * Clicks ask the presenter for the opposite state without changing the switches. The switches
 * change only when setButtonEnabled or setButtonVisible is called, and those methods also post the
 * new value on EventBus with the part serial number.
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

public class ArcPartKeyboardCardActivity extends AbstractMultiPresenterActivity implements View.OnClickListener, ButtonView {
    private DeviceEntity            deviceEntity;
    private AlarmPartEntity         alarmPartEntity;
    private ArcPartInfo             arcPartInfo;
    @InjectPresenter
    private ArcPartKeyboardLockPresenter   mArcPartKeyboardLockPresenter;

    /**
     * Shown only while cardEnableSwitch is selected; initView and setButtonEnabled keep the two in
     * step.
     */
    private View cardSettingsLayout;
    private ImageView cardEnableSwitch;
    private ImageView encryptSwitch;


    private void initTitle() {
        final ImageView titleLeft = findViewById(IdRes2.titleLeft);
        titleLeft.setBackgroundResource(DrawableRes2.titleBack);
        titleLeft.setOnClickListener(this);

        final TextView title = findViewById(IdRes2.titleText);
        title.setText(StringResourceIds.keyboardCardTitle);
    }

    @Override
    protected void initBundle() {
        final Bundle bundle = getBundle();
        if (bundle != null) {
            deviceEntity = (DeviceEntity) (bundle.getSerializable("device"));
            alarmPartEntity = (AlarmPartEntity) (bundle.getSerializable("device_part"));
            arcPartInfo = (ArcPartInfo) (bundle.getSerializable("ArcPartInfo"));
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initLayout() {
        setContentView(LayoutIds.arcPartKeyboardCard);
    }

    @Override
    protected void initView() {
        initTitle();
        cardEnableSwitch = findViewById(IdRes2.cardEnableSwitch);
        encryptSwitch = findViewById(IdRes2.encryptSwitch);
        cardSettingsLayout = findViewById(IdRes2.cardSettingsLayout);
        // initView reads arcPartInfo, so initBundle must have set it first.
        cardEnableSwitch.setSelected(arcPartInfo.getCardReaderEnable());
        if (arcPartInfo.getCardReaderEnable()) {
            cardSettingsLayout.setVisibility(View.VISIBLE);
        } else {
            cardSettingsLayout.setVisibility(View.GONE);
        }
        // Encryption 1 selects the switch and 2 clears it. Any other value leaves the switch in
        // its layout default.
        if (arcPartInfo.getEncryption() == 1) {
            encryptSwitch.setSelected(true);
        } else if (arcPartInfo.getEncryption() == 2) {
            encryptSwitch.setSelected(false);
        }
        cardEnableSwitch.setOnClickListener(this);
        encryptSwitch.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes2.titleLeft) {
            finish();
        } else if (v.getId() == IdRes2.cardEnableSwitch) {
            // Sends the inverse of the current selection. The switch itself stays as it is until
            // setButtonEnabled reports the result.
            mArcPartKeyboardLockPresenter.updateCardEnable2(this, deviceEntity.getSN(), deviceEntity.getUserName(), deviceEntity.getPassWord(), alarmPartEntity.getSn(), !cardEnableSwitch.isSelected());
        } else if (v.getId() == IdRes2.encryptSwitch) {
            // Maps the toggle back to encryption codes: a selected switch sends 2 and an
            // unselected one sends 1, matching how initView reads them.
            mArcPartKeyboardLockPresenter.updateCryptEnable2(this, deviceEntity.getSN(), deviceEntity.getUserName(), deviceEntity.getPassWord(), alarmPartEntity.getSn(), encryptSwitch.isSelected() ? 2 : 1);
        }
    }

    @Override
    public void showButtonLoading() {

    }

    @Override
    public void showButton(ButtonElement buttonElement) {

    }

    /**
     * Here it receives the encryption result. Codes 1 and 2 set the switch and post bool_param
     * true or false under the card crypt event; any other code changes nothing.
     */
    @Override
    public void setButtonVisible(int exitStatus) {
        if (exitStatus == 1) {//加密
            encryptSwitch.setSelected(true);
            final Bundle bundle = new Bundle();
            bundle.putBoolean("bool_param", true);
            bundle.putString("alarmPartSN", alarmPartEntity.getSn());
            EventBus.getDefault().post(new DeviceManagerCommonEvent("device_arc_part_keyboard_card_crypt", bundle));
        } else if (exitStatus == 2) {//不加密
            encryptSwitch.setSelected(false);
            final Bundle bundle = new Bundle();
            bundle.putBoolean("bool_param", false);
            bundle.putString("alarmPartSN", alarmPartEntity.getSn());
            EventBus.getDefault().post(new DeviceManagerCommonEvent("device_arc_part_keyboard_card_crypt", bundle));
        }
    }

    /**
     * Here it receives the card reader result. It sets the switch, posts the value under the card
     * enable event, and shows or hides the settings block to match.
     */
    @Override
    public void setButtonEnabled(boolean value) {
        cardEnableSwitch.setSelected(value);
        final Bundle bundle = new Bundle();
        bundle.putBoolean("bool_param", value);
        bundle.putString("alarmPartSN", alarmPartEntity.getSn());
        EventBus.getDefault().post(new DeviceManagerCommonEvent("device_arc_part_keyboard_card_enable", bundle));
        if (value) {
            cardSettingsLayout.setVisibility(View.VISIBLE);
        } else {
            cardSettingsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setButtonText(int strId) {

    }

}
