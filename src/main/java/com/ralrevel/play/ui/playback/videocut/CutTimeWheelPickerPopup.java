/*
 * Shows a bottom popup with six cyclic wheels for choosing the start and end of a time range as
 * hour, minute and second, each taken from lists in an EventPeriodTimeBean. The constructor keeps
 * the bean's lists and starting positions. onCreate then runs initViews, which finds the views,
 * fills the wheels, restores the positions and binds change listeners. After every wheel change,
 * updateConfirmState checks whether the start is strictly earlier than the end, then enables and
 * recolours the confirm text to match. Callers read the chosen range through the getCurrent value
 * and index getters.
 */
package com.ralrevel.play.ui.playback.videocut;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.ralrevel.bean.EventPeriodTimeBean;
import com.galtedex.core.ui.pickerview.view.WheelPicker;

import java.util.ArrayList;

import res.ColorRes2;
import res.IdRes2;
import res.LayoutIds;

public class CutTimeWheelPickerPopup extends BottomPopupView {

    private WheelPicker<String> startHourPicker;
    private WheelPicker<String> startMinutePicker;
    private WheelPicker<String> startSecondPicker;

    private WheelPicker<String> endHourPicker;
    private WheelPicker<String> endMinutePicker;
    private WheelPicker<String> endSecondPicker;

    private ImageView closeButton;
    private TextView confirmText;

    /**
     * Attached to the confirm text only inside initViews, which runs from onCreate, so it has to
     * be set through setConfirmListener before the popup is created. Setting it afterwards does
     * not reach the view.
     */
    private View.OnClickListener confirmListener;
    private String title;

    /**
     * The start and end wheels of one unit share a list, so both columns offer the same choices.
     * Positions in these lists are what the confirm check compares.
     */
    private ArrayList<String> hourData;
    private ArrayList<String> minuteData;
    private ArrayList<String> secondData;

    /**
     * Starting positions copied from the bean and applied once in initViews. They are not updated
     * as the wheels turn, so current choices must be read through the getCurrent index methods.
     */
    private int startHourIndex = 0;
    private int startMinuteIndex = 0;
    private int startSecondIndex = 0;

    private int endHourIndex = 0;
    private int endMinuteIndex = 0;
    private int endSecondIndex = 0;

    /**
     * The bean is read at once, so data must not be null; only references to its lists are kept.
     */
    public CutTimeWheelPickerPopup(@NonNull Context context, String title, EventPeriodTimeBean data) {
        super(context);

        this.title = title;

        this.hourData = data.getHourData();
        this.minuteData = data.getMinuteData();
        this.secondData = data.getSecondData();

        this.startHourIndex = data.getStartHourSelectedIndex();
        this.startMinuteIndex = data.getStartMinuteSelectedIndex();
        this.startSecondIndex = data.getStartSecondSelectedIndex();

        this.endHourIndex = data.getEndHourSelectedIndex();
        this.endMinuteIndex = data.getEndMinuteSelectedIndex();
        this.endSecondIndex = data.getEndSecondSelectedIndex();
    }

    private void initViews() {
        TextView titleText = (TextView) findViewById(IdRes2.tv_title);
        confirmText = (TextView) findViewById(IdRes2.tv_confirm);
        closeButton = (ImageView) findViewById(IdRes2.iv_tip_close);

        startHourPicker = (WheelPicker<String>) findViewById(IdRes2.wheel_start_hour);
        startMinutePicker = (WheelPicker<String>) findViewById(IdRes2.wheel_start_minute);
        startSecondPicker = (WheelPicker<String>) findViewById(IdRes2.wheel_start_second);

        endHourPicker = (WheelPicker<String>) findViewById(IdRes2.wheel_end_hour);
        endMinutePicker = (WheelPicker<String>) findViewById(IdRes2.wheel_end_minute);
        endSecondPicker = (WheelPicker<String>) findViewById(IdRes2.wheel_end_second);

        closeButton.setColorFilter(-1);

        // The close icon hides the tip layout instead of dismissing the popup.
        closeButton.setOnClickListener(v -> findViewById(IdRes2.layout_tip).setVisibility(GONE));

        findViewById(IdRes2.btn_cancel).setOnClickListener(v -> m());

        if (confirmListener != null) {
            findViewById(IdRes2.tv_confirm).setOnClickListener(confirmListener);
        }

        // If any unit list is null or empty, the rest of setup is skipped: the title keeps its
        // layout text, the wheels get no data or listeners, and the confirm state is never
        // evaluated.
        if (hourData == null || hourData.size() <= 0) return;
        if (minuteData == null || minuteData.size() <= 0) return;
        if (secondData == null || secondData.size() <= 0) return;

        titleText.setText(title);

        // Cyclic wheels wrap, so scrolling past the last entry shows the first again. The confirm
        // check still compares raw positions, so wrapping from the last entry to the first counts
        // as going earlier.
        setCyclic(true);

        // Data is applied before positions so each position indexes the list it belongs to.
        applyDataLists(hourData, minuteData, secondData);

        applySelectedIndexes(
                startHourIndex, startMinuteIndex, startSecondIndex,
                endHourIndex, endMinuteIndex, endSecondIndex
        );

        // Listeners are bound after the starting positions are set, and updateConfirmState is then
        // called directly, so the confirm text reflects the restored range from the start.
        bindWheelListeners();

        updateConfirmState();
    }

    private void applyDataLists(
            ArrayList<String> hourData,
            ArrayList<String> minuteData,
            ArrayList<String> secondData
    ) {
        startHourPicker.setDataList(hourData);
        startMinutePicker.setDataList(minuteData);
        startSecondPicker.setDataList(secondData);

        endHourPicker.setDataList(hourData);
        endMinutePicker.setDataList(minuteData);
        endSecondPicker.setDataList(secondData);
    }

    private void bindWheelListeners() {
        startHourPicker.setOnWheelChangeListener((data, position) ->
                onStartHourChanged(data, position));

        startMinutePicker.setOnWheelChangeListener((data, position) ->
                onStartMinuteChanged(data, position));

        startSecondPicker.setOnWheelChangeListener((data, position) ->
                onStartSecondChanged(data, position));

        endHourPicker.setOnWheelChangeListener((data, position) ->
                onEndHourChanged(data, position));

        endMinutePicker.setOnWheelChangeListener((data, position) ->
                onEndMinuteChanged(data, position));

        endSecondPicker.setOnWheelChangeListener((data, position) ->
                onEndSecondChanged(data, position));
    }

    private void applySelectedIndexes(
            int startHourIndex,
            int startMinuteIndex,
            int startSecondIndex,
            int endHourIndex,
            int endMinuteIndex,
            int endSecondIndex
    ) {
        startHourPicker.setCurrentPosition(startHourIndex, false);
        startMinutePicker.setCurrentPosition(startMinuteIndex, false);
        startSecondPicker.setCurrentPosition(startSecondIndex, false);

        endHourPicker.setCurrentPosition(endHourIndex, false);
        endMinutePicker.setCurrentPosition(endMinuteIndex, false);
        endSecondPicker.setCurrentPosition(endSecondIndex, false);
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
     * Compares start and end by hour, then minute, then second positions, and enables confirm only
     * when the start is strictly earlier. Example: start 01:05:30 and end 01:05:30 give equal
     * hours and minutes, and 30 < 30 is false, so confirm is disabled. End 01:06:00 gives 5 < 6 on
     * minutes, so it is enabled. Positions are compared, not strings, so the lists are expected in
     * ascending order.
     */
    private void updateConfirmState() {
        if (getCurrentStartHourSelectedIndex() > getCurrentEndHourSelectedIndex()) {
            setConfirmEnabled(false);
            return;
        }

        if (getCurrentStartHourSelectedIndex() == getCurrentEndHourSelectedIndex()) {
            setConfirmEnabled(isMinuteRangeValid());
            return;
        }

        setConfirmEnabled(true);
    }

    private boolean isMinuteRangeValid() {
        if (getCurrentStartMinuteSelectedIndex() > getCurrentEndMinuteSelectedIndex()) {
            return false;
        }

        if (getCurrentStartMinuteSelectedIndex() == getCurrentEndMinuteSelectedIndex()) {
            return isSecondRangeValid();
        }

        return true;
    }

    /**
     * The strict comparison makes equal start and end times invalid, so a zero-length range cannot
     * be confirmed.
     */
    private boolean isSecondRangeValid() {
        return getCurrentStartSecondSelectedIndex() < getCurrentEndSecondSelectedIndex();
    }

    /**
     * Both the enabled flag and the text colour change, so a disabled confirm looks different and
     * ignores clicks.
     */
    private void setConfirmEnabled(boolean enabled) {
        if (enabled) {
            confirmText.setEnabled(true);
            confirmText.setTextColor(
                    getContext().getResources().getColor(ColorRes2.confirm_enabled)
            );
            return;
        }

        confirmText.setEnabled(false);
        confirmText.setTextColor(
                getContext().getResources().getColor(ColorRes2.confirm_disabled)
        );
    }

    /**
     * Each value getter looks up the wheel's own data list at its current position, so it is only
     * meaningful after initViews has supplied data.
     */
    public String getCurrentStartHourSelectedValue() {
        return startHourPicker.getDataList().get(startHourPicker.getCurrentPosition());
    }

    public String getCurrentStartMinuteSelectedValue() {
        return startMinutePicker.getDataList().get(startMinutePicker.getCurrentPosition());
    }

    public String getCurrentStartSecondSelectedValue() {
        return startSecondPicker.getDataList().get(startSecondPicker.getCurrentPosition());
    }

    public String getCurrentEndHourSelectedValue() {
        return endHourPicker.getDataList().get(endHourPicker.getCurrentPosition());
    }

    public String getCurrentEndMinuteSelectedValue() {
        return endMinutePicker.getDataList().get(endMinutePicker.getCurrentPosition());
    }

    public String getCurrentEndSecondSelectedValue() {
        return endSecondPicker.getDataList().get(endSecondPicker.getCurrentPosition());
    }

    /**
     * Index getters return raw wheel positions into the shared lists; updateConfirmState depends
     * on them.
     */
    public int getCurrentStartHourSelectedIndex() {
        return startHourPicker.getCurrentPosition();
    }

    public int getCurrentStartMinuteSelectedIndex() {
        return startMinutePicker.getCurrentPosition();
    }

    public int getCurrentStartSecondSelectedIndex() {
        return startSecondPicker.getCurrentPosition();
    }

    public int getCurrentEndHourSelectedIndex() {
        return endHourPicker.getCurrentPosition();
    }

    public int getCurrentEndMinuteSelectedIndex() {
        return endMinutePicker.getCurrentPosition();
    }

    public int getCurrentEndSecondSelectedIndex() {
        return endSecondPicker.getCurrentPosition();
    }

    /**
     * Must be called before the popup is created for the listener to be attached.
     */
    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    protected int getImplLayoutId() {
        return LayoutIds.popup_cut_time_wheel_picker;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // initViews runs after the base class setup, so every findViewById lookup targets the
        // layout named by getImplLayoutId.
        initViews();
    }

    /**
     * Applied to all six wheels together so the start and end columns behave alike.
     */
    private void setCyclic(boolean isCyclic) {
        startHourPicker.setCyclic(isCyclic);
        startMinutePicker.setCyclic(isCyclic);
        startSecondPicker.setCyclic(isCyclic);

        endHourPicker.setCyclic(isCyclic);
        endMinutePicker.setCyclic(isCyclic);
        endSecondPicker.setCyclic(isCyclic);
    }
}
