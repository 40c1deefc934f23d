/*
 * Shows a drawer popup where the user picks a start and an end time of day on six non-cyclic
 * wheels, with hour, minute and second for each end. The constructor copies the shared data lists
 * and starting indices out of an EventPeriodTimeBean. onCreate then calls initViews, which finds
 * the views, wires cancel and confirm, loads the lists into the wheels and applies the indices.
 * Every wheel move re-runs updateConfirmState, which enables confirm only while the start is
 * strictly earlier than the end. The public getters read the wheels directly, so they only work
 * once onCreate has run.
 */
package com.ralrevel.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.DrawerPopupView;
import com.ralrevel.bean.EventPeriodTimeBean;
import com.ralrevel.common.ColorIds;
import com.ralrevel.common.LayoutIds;
import com.ralrevel.common.ViewIds;
import com.galtedex.core.ui.pickerview.view.WheelPicker;

import java.util.ArrayList;

public class LandPeriodTimeWheelPickerPopup extends DrawerPopupView {
    /**
     * Each list backs two wheels, the start one and the end one for that unit, so start and end
     * offer the same choices.
     */
    private ArrayList<String> hourData, minuteData, secondData;
    private String title;
    private TextView confirmButton;
    private WheelPicker<String> startHourPicker, startMinutePicker, startSecondPicker;
    private WheelPicker<String> endHourPicker, endMinutePicker, endSecondPicker;
    /**
     * These six indices are read only once, in initViews, to position the wheels; later wheel
     * moves don't update them, which is why the getters query the wheels instead.
     */
    private int startHourIndex = 0;
    private int startMinuteIndex = 0;
    private int startSecondIndex = 0;
    private int endHourIndex = 0;
    private int endMinuteIndex = 0;
    private int endSecondIndex = 0;
    /**
     * Attached to the confirm view only inside initViews, so it has to be set before the popup is
     * created to take effect.
     */
    private View.OnClickListener confirmListener;

    /**
     * Only stores values, since no view exists yet; periodTimeBean is dereferenced straight away,
     * so it must not be null.
     */
    public LandPeriodTimeWheelPickerPopup(@NonNull Context context, String title, EventPeriodTimeBean periodTimeBean) {
        super(context);
        this.title = title;
        this.hourData = periodTimeBean.getHourData();
        this.minuteData = periodTimeBean.getMinuteData();
        this.secondData = periodTimeBean.getSecondData();
        this.startHourIndex = periodTimeBean.getStartHourSelectedIndex();
        this.startMinuteIndex = periodTimeBean.getStartMinuteSelectedIndex();
        this.startSecondIndex = periodTimeBean.getStartSecondSelectedIndex();
        this.endHourIndex = periodTimeBean.getEndHourSelectedIndex();
        this.endMinuteIndex = periodTimeBean.getEndMinuteSelectedIndex();
        this.endSecondIndex = periodTimeBean.getEndSecondSelectedIndex();
    }

    /**
     * Click listeners are wired before the data check below, so cancel still works when a list is
     * null or empty; in that case the title, wheel data, wheel listeners and confirm state are all
     * left as the layout defines them.
     */
    private void initViews() {
        TextView textView = findViewById(ViewIds.title);
        confirmButton = (TextView)findViewById(ViewIds.confirm);
        startHourPicker = (WheelPicker<String>)findViewById(ViewIds.startHourPicker);
        startMinutePicker = (WheelPicker<String>)findViewById(ViewIds.startMinutePicker);
        startSecondPicker = (WheelPicker<String>)findViewById(ViewIds.startSecondPicker);
        endHourPicker = (WheelPicker<String>)findViewById(ViewIds.endHourPicker);
        endMinutePicker = (WheelPicker<String>)findViewById(ViewIds.endMinutePicker);
        endSecondPicker = (WheelPicker<String>)findViewById(ViewIds.endSecondPicker);

        findViewById(ViewIds.cancel)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LandPeriodTimeWheelPickerPopup.this.m();
                    }
                });
        if (confirmListener != null) {
            findViewById(ViewIds.confirm)
                    .setOnClickListener(confirmListener);
        }

        if ( hourData == null || hourData.size() <= 0 ||
                minuteData == null || minuteData.size() <= 0 ||
                secondData == null || secondData.size() <= 0 ) {
            return ;
        }

        textView.setText(title);
        // hour, minute, second wheel picker do not set cyclic (infinite loop)
        setNonCyclic();
        setDataLists(hourData, minuteData, secondData);
        // Positions are applied before the change handlers are bound, and the first confirm state
        // comes from the explicit updateConfirmState call that follows.
        setSelectedIndices(startHourIndex, startMinuteIndex, startSecondIndex, endHourIndex, endMinuteIndex, endSecondIndex);
        bindWheelListeners();
        updateConfirmState();
    }

    private void setNonCyclic() {
        startHourPicker.setCyclic(false);
        startMinutePicker.setCyclic(false);
        startSecondPicker.setCyclic(false);
        endHourPicker.setCyclic(false);
        endMinutePicker.setCyclic(false);
        endSecondPicker.setCyclic(false);
    }

    /**
     * The same list object goes to the start and the end wheel of each unit, so the index
     * comparisons in updateConfirmState compare positions within one shared list.
     */
    private void setDataLists(ArrayList<String> hourData, ArrayList<String> minuteData, ArrayList<String> secondData) {
        startHourPicker.setDataList(hourData);
        startMinutePicker.setDataList(minuteData);
        startSecondPicker.setDataList(secondData);
        endHourPicker.setDataList(hourData);
        endMinutePicker.setDataList(minuteData);
        endSecondPicker.setDataList(secondData);
    }

    private void setSelectedIndices(int startHourIndex, int startMinuteIndex, int startSecondIndex,
                                    int endHourIndex, int endMinuteIndex, int endSecondIndex) {
        startHourPicker.setCurrentPosition(startHourIndex, false);
        startMinutePicker.setCurrentPosition(startMinuteIndex, false);
        startSecondPicker.setCurrentPosition(startSecondIndex, false);
        endHourPicker.setCurrentPosition(endHourIndex, false);
        endMinutePicker.setCurrentPosition(endMinuteIndex, false);
        endSecondPicker.setCurrentPosition(endSecondIndex, false);
    }

    /**
     * Each handler ignores the value and position it receives and only re-checks the range, so any
     * wheel move keeps the confirm button in step.
     */
    private void bindWheelListeners() {
        startHourPicker.setOnWheelChangeListener((data, position) -> onStartHourChanged(data, position));
        startMinutePicker.setOnWheelChangeListener((data, position) -> onStartMinuteChanged(data, position));
        startSecondPicker.setOnWheelChangeListener((data, position) -> onStartSecondChanged(data, position));
        endHourPicker.setOnWheelChangeListener((data, position) -> onEndHourChanged(data, position));
        endMinutePicker.setOnWheelChangeListener((data, position) -> onEndMinuteChanged(data, position));
        endSecondPicker.setOnWheelChangeListener((data, position) -> onEndSecondChanged(data, position));
    }

    private void onStartHourChanged(String data, int position) {
        updateConfirmState();
    }

    private void onStartMinuteChanged(String data, int position) {
        updateConfirmState();
    }

    private void onStartSecondChanged(String data, int position) {
        updateConfirmState();
    }

    private void onEndHourChanged(String data, int position) {
        updateConfirmState();
    }

    private void onEndMinuteChanged(String data, int position) {
        updateConfirmState();
    }

    private void onEndSecondChanged(String data, int position) {
        updateConfirmState();
    }

    /**
     * Compares start and end field by field, hours first, by wheel position rather than by string,
     * so order follows list order. Example with ascending lists starting at zero: start 09:59:59
     * against end 10:00:00 has a lower start hour index, so it is enabled without looking at
     * minutes; start 08:15:00 against end 08:14:59 has equal hours and a larger start minute, so
     * it is disabled.
     */
    private void updateConfirmState() {
        boolean enabled = true;
        if (getCurrentStartHourSelectedIndex() > getCurrentEndHourSelectedIndex()) {
            enabled = false;
        } else if (getCurrentStartHourSelectedIndex() == getCurrentEndHourSelectedIndex()) {
            enabled = isMinuteRangeValid();
        }
        setConfirmEnabled(enabled);
    }

    private boolean isMinuteRangeValid() {
        if (getCurrentStartMinuteSelectedIndex() > getCurrentEndMinuteSelectedIndex()) {
            return false;
        } else if (getCurrentStartMinuteSelectedIndex() == getCurrentEndMinuteSelectedIndex()) {
            return isSecondRangeValid();
        }
        return true;
    }

    /**
     * Strictly less, so a start equal to the end in all three fields disables confirm; for
     * 10:30:15 against 10:30:15 this returns false.
     */
    private boolean isSecondRangeValid() {
        return getCurrentStartSecondSelectedIndex() < getCurrentEndSecondSelectedIndex();
    }

    /**
     * The enabled flag and the text colour change together, so the button looks disabled exactly
     * while it ignores clicks.
     */
    private void setConfirmEnabled(boolean enabled) {
        if (enabled) {
            confirmButton.setEnabled(true);
            confirmButton.setTextColor(confirmButton.getResources().getColor(ColorIds.confirmEnabledText));
        } else {
            confirmButton.setEnabled(false);
            confirmButton.setTextColor(confirmButton.getResources().getColor(ColorIds.confirmDisabledText));
        }
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * get current start hour PickerView selected index.
     */
    public int getCurrentStartHourSelectedIndex() { return startHourPicker.getCurrentPosition(); }

    /**
     * get current start hour PickerView selected value.
     */
    public String getCurrentStartHourSelectedValue() { return startHourPicker.getDataList().get(startHourPicker.getCurrentPosition()); }

    /**
     * get current start minute PickerView selected index.
     */
    public int getCurrentStartMinuteSelectedIndex() { return startMinutePicker.getCurrentPosition(); }

    /**
     * get current start minute PickerView selected value.
     */
    public String getCurrentStartMinuteSelectedValue() { return startMinutePicker.getDataList().get(startMinutePicker.getCurrentPosition()); }

    /**
     * get current start second PickerView selected index.
     */
    public int getCurrentStartSecondSelectedIndex() { return startSecondPicker.getCurrentPosition(); }

    /**
     * get current start second PickerView selected value.
     */
    public String getCurrentStartSecondSelectedValue() { return startSecondPicker.getDataList().get(startSecondPicker.getCurrentPosition()); }

    /**
     * get current end hour PickerView selected index.
     */
    public int getCurrentEndHourSelectedIndex() { return endHourPicker.getCurrentPosition(); }

    /**
     * get current end hour PickerView selected value.
     */
    public String getCurrentEndHourSelectedValue() { return endHourPicker.getDataList().get(endHourPicker.getCurrentPosition()); }

    /**
     * get current end minute PickerView selected index.
     */
    public int getCurrentEndMinuteSelectedIndex() { return endMinutePicker.getCurrentPosition(); }

    /**
     * get current end minute PickerView selected value.
     */
    public String getCurrentEndMinuteSelectedValue() { return endMinutePicker.getDataList().get(endMinutePicker.getCurrentPosition()); }

    /**
     * get current end second PickerView selected index.
     */
    public int getCurrentEndSecondSelectedIndex() { return endSecondPicker.getCurrentPosition(); }

    /**
     * get current end second PickerView selected value.
     */
    public String getCurrentEndSecondSelectedValue() { return endSecondPicker.getDataList().get(endSecondPicker.getCurrentPosition()); }

    //region override functions.
    @Override
    protected int getImplLayoutId() {
        // This layout has to contain every view id looked up in initViews, and the casts there
        // expect the picker ids to be WheelPicker views.
        return LayoutIds.landPeriodTimeWheelPickerPopup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Views are looked up only after the superclass onCreate has run, and this is the single
        // place initViews is called.
        initViews();
    }
    //endregion
}
