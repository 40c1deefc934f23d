/*
 * Shows three keyboard alarm buttons (Fire, Emergency, Medical). Each has an icon that toggles
 * whether the button is enabled and a siren image that toggles its siren linkage. initBundle reads
 * the device, the part and ArcPartInfo from the launch bundle. initTitle, run from initView, finds
 * the six images and routes their clicks to onClick, and initData then paints them from the
 * ButtonElements in ArcPartInfo. A click builds a one-off ButtonElement, edits the matching
 * element inside arcPartInfo's list, and hands both to the presenter. showButton repaints one row
 * from a ButtonElement it is given and posts that element on EventBus.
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

import java.util.ArrayList;
import java.util.List;

public class ArcPartKeyboardAlarmActivity extends AbstractMultiPresenterActivity implements View.OnClickListener, ButtonView {
    private DeviceEntity            deviceEntity;
    private AlarmPartEntity         alarmPartEntity;
    /**
     * Holds the ButtonElement list that onClick edits in place. The whole list goes with every
     * presenter call, so edits from earlier clicks ride along with later ones.
     */
    private ArcPartInfo             arcPartInfo;
    @InjectPresenter
    private ArcPartKeyboardLockPresenter   mArcPartKeyboardLockPresenter;

    /**
     * Icon selection mirrors a button's enable flag and siren selection mirrors its siren linkage.
     * A siren image is unclickable and dimmed while its icon is off.
     */
    private ImageView fireIcon;
    private ImageView fireSiren;
    private ImageView emergencyIcon;
    private ImageView emergencySiren;
    private ImageView medicalIcon;
    private ImageView medicalSiren;

    private void initTitle() {
        final ImageView titleLeft = findViewById(IdRes2.titleLeft);
        titleLeft.setBackgroundResource(DrawableRes2.titleBack);
        titleLeft.setOnClickListener(this);

        final TextView title = findViewById(IdRes2.titleText);
        title.setText(StringResourceIds.keyboardAlarmTitle);


        // The six images are looked up only here, so initTitle must run before initData, onClick
        // or showButton touch them.
        fireIcon = findViewById(IdRes2.fireIcon);
        fireSiren = findViewById(IdRes2.fireSiren);
        emergencyIcon = findViewById(IdRes2.emergencyIcon);
        emergencySiren = findViewById(IdRes2.emergencySiren);
        medicalIcon = findViewById(IdRes2.medicalIcon);
        medicalSiren = findViewById(IdRes2.medicalSiren);

        fireIcon.setOnClickListener(this);
        fireSiren.setOnClickListener(this);
        emergencyIcon.setOnClickListener(this);
        emergencySiren.setOnClickListener(this);
        medicalIcon.setOnClickListener(this);
        medicalSiren.setOnClickListener(this);
    }

    @Override
    protected void initBundle() {
        final Bundle bundle = getBundle();
        // When no bundle is given, all three entity fields stay null.
        if (bundle != null) {
            deviceEntity = (DeviceEntity) (bundle.getSerializable("device"));
            alarmPartEntity = (AlarmPartEntity) (bundle.getSerializable("device_part"));
            arcPartInfo = (ArcPartInfo) (bundle.getSerializable("ArcPartInfo"));
        }
    }

    @Override
    protected void initData() {
        // Elements whose type is not Fire, Emergency or Medical are skipped. If two elements share
        // a type, the later one wins because it repaints the same views.
        for (ButtonElement buttonElement: arcPartInfo.getButtonElements()) {
            if("Fire".equals(buttonElement.getType())) {
                // Enabled means the icon is selected and the siren is clickable at full alpha.
                // Disabled means the icon is cleared and the siren is unclickable at alpha 0.5.
                if (buttonElement.getEnable()) {
                    fireIcon.setSelected(true);
                    fireSiren.setEnabled(true);
                    fireSiren.setAlpha(1.0f);
                } else {
                    fireIcon.setSelected(false);
                    fireSiren.setEnabled(false);
                    fireSiren.setAlpha(0.5f);
                }
                // Only the first siren linkage entry is read. -1 selects the siren image, -2
                // clears it, and any other value leaves its current selection as it was.
                if (-1 == buttonElement.getSirenLinkage().get(0)) {
                    fireSiren.setSelected(true);
                } else if (-2 == buttonElement.getSirenLinkage().get(0)) {
                    fireSiren.setSelected(false);
                }
            } else if("Emergency".equals(buttonElement.getType())) {
                if (buttonElement.getEnable()) {
                    emergencyIcon.setSelected(true);
                    emergencySiren.setEnabled(true);
                    emergencySiren.setAlpha(1.0f);
                } else {
                    emergencyIcon.setSelected(false);
                    emergencySiren.setEnabled(false);
                    emergencySiren.setAlpha(0.5f);
                }
                if (-1 == buttonElement.getSirenLinkage().get(0)) {
                    emergencySiren.setSelected(true);
                } else if (-2 == buttonElement.getSirenLinkage().get(0)) {
                    emergencySiren.setSelected(false);
                }
            } else if("Medical".equals(buttonElement.getType())) {
                if (buttonElement.getEnable()) {
                    medicalIcon.setSelected(true);
                    medicalSiren.setEnabled(true);
                    medicalSiren.setAlpha(1.0f);
                } else {
                    medicalIcon.setSelected(false);
                    medicalSiren.setEnabled(false);
                    medicalSiren.setAlpha(0.5f);
                }
                if (-1 == buttonElement.getSirenLinkage().get(0)) {
                    medicalSiren.setSelected(true);
                } else if (-2 == buttonElement.getSirenLinkage().get(0)) {
                    medicalSiren.setSelected(false);
                }
            }
        }

    }

    @Override
    protected void initLayout() {
        setContentView(LayoutIds.arcPartKeyboardAlarm);
    }

    @Override
    protected void initView() {
        initTitle();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes2.titleLeft) {
            finish();
        } else if (v.getId() == IdRes2.fireIcon) {
            final List<ButtonElement> buttonElements = arcPartInfo.getButtonElements();
            final ButtonElement buttonElement = new ButtonElement();
            for (ButtonElement ele: buttonElements) {
                if (ele.getType().equals("Fire")) {
                    buttonElement.setType(ele.getType());
                    buttonElement.setEnable(!fireIcon.isSelected());
                    // The siren linkage is carried over unchanged, so only the enable flag differs
                    // from the stored element.
                    buttonElement.setSirenLinkage(ele.getSirenLinkage());
                    // Writing the flag into the shared element as well means the list passed below
                    // already carries the change.
                    ele.setEnable(!fireIcon.isSelected());
                    break;
                }
            }
            // If the list has no Fire element, the loop ends without a match and a ButtonElement
            // with nothing set is sent alongside the list.
            mArcPartKeyboardLockPresenter.updateAlarmButton2(this, deviceEntity.getSN(), deviceEntity.getUserName(), deviceEntity.getPassWord(), alarmPartEntity.getSn(), buttonElements, buttonElement);
        } else if (v.getId() == IdRes2.fireSiren) {
            final List<ButtonElement> buttonElements = arcPartInfo.getButtonElements();
            final ButtonElement buttonElement = new ButtonElement();
            for (ButtonElement ele: buttonElements) {
                if (ele.getType().equals("Fire")) {
                    buttonElement.setType(ele.getType());
                    buttonElement.setEnable(fireIcon.isSelected());
                    ArrayList<Integer> intList = new ArrayList<>();
                    intList.add(fireSiren.isSelected() ? -2 : -1);
                    buttonElement.setSirenLinkage(intList);
                    // The same new list instance is stored in both the sent element and the shared
                    // element.
                    ele.setSirenLinkage(intList);
                    break;
                }
            }
            mArcPartKeyboardLockPresenter.updateAlarmButton2(this, deviceEntity.getSN(), deviceEntity.getUserName(), deviceEntity.getPassWord(), alarmPartEntity.getSn(), buttonElements, buttonElement);
        } else if (v.getId() == IdRes2.emergencyIcon) {
            final List<ButtonElement> buttonElements = arcPartInfo.getButtonElements();
            final ButtonElement buttonElement = new ButtonElement();
            for (ButtonElement ele: buttonElements) {
                if (ele.getType().equals("Emergency")) {
                    buttonElement.setType(ele.getType());
                    buttonElement.setEnable(!emergencyIcon.isSelected());
                    buttonElement.setSirenLinkage(ele.getSirenLinkage());
                    ele.setEnable(!emergencyIcon.isSelected());
                    break;
                }
            }
            mArcPartKeyboardLockPresenter.updateAlarmButton2(this, deviceEntity.getSN(), deviceEntity.getUserName(), deviceEntity.getPassWord(), alarmPartEntity.getSn(), buttonElements, buttonElement);
        } else if (v.getId() == IdRes2.emergencySiren) {
            final List<ButtonElement> buttonElements = arcPartInfo.getButtonElements();
            final ButtonElement buttonElement = new ButtonElement();
            for (ButtonElement ele: buttonElements) {
                if (ele.getType().equals("Emergency")) {
                    buttonElement.setType(ele.getType());
                    buttonElement.setEnable(emergencyIcon.isSelected());
                    ArrayList<Integer> intList = new ArrayList<>();
                    intList.add(emergencySiren.isSelected() ? -2 : -1);
                    buttonElement.setSirenLinkage(intList);
                    ele.setSirenLinkage(intList);
                    break;
                }
            }
            mArcPartKeyboardLockPresenter.updateAlarmButton2(this, deviceEntity.getSN(), deviceEntity.getUserName(), deviceEntity.getPassWord(), alarmPartEntity.getSn(), buttonElements, buttonElement);
        } else if (v.getId() == IdRes2.medicalIcon) {
            final List<ButtonElement> buttonElements = arcPartInfo.getButtonElements();
            final ButtonElement buttonElement = new ButtonElement();
            for (ButtonElement ele: buttonElements) {
                if (ele.getType().equals("Medical")) {
                    buttonElement.setType(ele.getType());
                    buttonElement.setEnable(!medicalIcon.isSelected());
                    buttonElement.setSirenLinkage(ele.getSirenLinkage());
                    ele.setEnable(!medicalIcon.isSelected());
                    break;
                }
            }
            mArcPartKeyboardLockPresenter.updateAlarmButton2(this, deviceEntity.getSN(), deviceEntity.getUserName(), deviceEntity.getPassWord(), alarmPartEntity.getSn(), buttonElements, buttonElement);
        } else if (v.getId() == IdRes2.medicalSiren) {
            final List<ButtonElement> buttonElements = arcPartInfo.getButtonElements();
            final ButtonElement buttonElement = new ButtonElement();
            for (ButtonElement ele: buttonElements) {
                if (ele.getType().equals("Medical")) {
                    buttonElement.setType(ele.getType());
                    buttonElement.setEnable(medicalIcon.isSelected());
                    ArrayList<Integer> intList = new ArrayList<>();
                    intList.add(medicalSiren.isSelected() ? -2 : -1);
                    buttonElement.setSirenLinkage(intList);
                    ele.setSirenLinkage(intList);
                    break;
                }
            }
            mArcPartKeyboardLockPresenter.updateAlarmButton2(this, deviceEntity.getSN(), deviceEntity.getUserName(), deviceEntity.getPassWord(), alarmPartEntity.getSn(), buttonElements, buttonElement);
        }
    }

    /**
     * This callback does nothing on this screen.
     */
    @Override
    public void showButtonLoading() {

    }

    /**
     * Repaints the matching row with the same rules initData uses. A type outside the three known
     * ones changes no view but is still posted below.
     */
    @Override
    public void showButton(ButtonElement buttonElement) {
        if("Fire".equals(buttonElement.getType())) {
            if (buttonElement.getEnable()) {
                fireIcon.setSelected(true);
                fireSiren.setEnabled(true);
                fireSiren.setAlpha(1.0f);
            } else {
                fireIcon.setSelected(false);
                fireSiren.setEnabled(false);
                fireSiren.setAlpha(0.5f);
            }
            if (-1 == buttonElement.getSirenLinkage().get(0)) {
                fireSiren.setSelected(true);
            } else if (-2 == buttonElement.getSirenLinkage().get(0)) {
                fireSiren.setSelected(false);
            }
        } else if("Emergency".equals(buttonElement.getType())) {
            if (buttonElement.getEnable()) {
                emergencyIcon.setSelected(true);
                emergencySiren.setEnabled(true);
                emergencySiren.setAlpha(1.0f);
            } else {
                emergencyIcon.setSelected(false);
                emergencySiren.setEnabled(false);
                emergencySiren.setAlpha(0.5f);
            }
            if (-1 == buttonElement.getSirenLinkage().get(0)) {
                emergencySiren.setSelected(true);
            } else if (-2 == buttonElement.getSirenLinkage().get(0)) {
                emergencySiren.setSelected(false);
            }
        } else if("Medical".equals(buttonElement.getType())) {
            if (buttonElement.getEnable()) {
                medicalIcon.setSelected(true);
                medicalSiren.setEnabled(true);
                medicalSiren.setAlpha(1.0f);
            } else {
                medicalIcon.setSelected(false);
                medicalSiren.setEnabled(false);
                medicalSiren.setAlpha(0.5f);
            }
            if (-1 == buttonElement.getSirenLinkage().get(0)) {
                medicalSiren.setSelected(true);
            } else if (-2 == buttonElement.getSirenLinkage().get(0)) {
                medicalSiren.setSelected(false);
            }
        }
        // The event carries the element under seria_param and the part serial number under
        // alarmPartSN, posted on the default EventBus under the keyboard button element event
        // name.
        final Bundle bundle = new Bundle();
        bundle.putSerializable("seria_param", buttonElement);
        bundle.putString("alarmPartSN", alarmPartEntity.getSn());
        EventBus.getDefault().post(new DeviceManagerCommonEvent("device_arc_part_keyboard_button_element", bundle));
    }

    /**
     * The remaining ButtonView callbacks do nothing on this screen.
     */
    @Override
    public void setButtonVisible(int exitStatus) {

    }

    @Override
    public void setButtonEnabled(boolean value) {

    }

    @Override
    public void setButtonText(int strId) {

    }
}
