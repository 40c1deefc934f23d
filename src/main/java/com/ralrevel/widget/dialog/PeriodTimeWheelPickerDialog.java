/*
 * Presents the same start-and-end time range picker as a bottom-anchored dialog fragment instead
 * of a drawer. newInstance packs the title, unit, lists and starting indices into the fragment
 * arguments. onCreateView inflates the layout, and initView reads those arguments back, fills the
 * six non-cyclic wheels and binds their change handlers. As in the popup, each wheel move re-runs
 * updateConfirmState, so confirm is enabled only while the start is strictly before the end.
 * onViewCreated then sizes the dialog window to full width at the bottom of the screen.
 */
package com.ralrevel.widget.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.ralrevel.common.ColorIds;
import com.ralrevel.common.LayoutIds;
import com.ralrevel.common.StyleIds;
import com.ralrevel.common.ViewIds;
import com.galtedex.core.ui.pickerview.view.WheelPicker;

import java.util.ArrayList;

/**
 * As a DialogInterface.OnKeyListener it dismisses on the back key through onKey; showing goes
 * through BaseDialogFragment, so commits allow state loss.
 */
public class PeriodTimeWheelPickerDialog extends BaseDialogFragment implements DialogInterface.OnKeyListener {
    private TextView confirmButton;
    private ImageView toggleButton;
    private WheelPicker<String> startHourPicker;
    private WheelPicker<String> startMinutePicker;
    private WheelPicker<String> startSecondPicker;
    private WheelPicker<String> endHourPicker;
    private WheelPicker<String> endMinutePicker;
    private WheelPicker<String> endSecondPicker;
    /**
     * Hidden by the toggle image; nothing in this class makes it visible again.
     */
    private ConstraintLayout panelLayout;
    /**
     * Read only in initView, which runs from onCreateView, so setConfirmListener has to be called
     * before the dialog's view is created.
     */
    private View.OnClickListener confirmListener;

    /**
     * Runs inside onCreateView, so every lookup is against the freshly inflated root. Cancel,
     * confirm and toggle are wired before any argument checks, so they work even when the
     * arguments are absent or the lists are empty.
     */
    private void initView(View rootView) {
        TextView textView = (TextView) rootView.findViewById(ViewIds.title);
        toggleButton = (ImageView) rootView.findViewById(ViewIds.toggleImage);
        panelLayout = (ConstraintLayout) rootView.findViewById(ViewIds.panelLayout);
        confirmButton = (TextView) rootView.findViewById(ViewIds.confirm);
        startHourPicker = (WheelPicker<String>) rootView.findViewById(ViewIds.startHourPicker);
        startMinutePicker = (WheelPicker<String>) rootView.findViewById(ViewIds.startMinutePicker);
        startSecondPicker = (WheelPicker<String>) rootView.findViewById(ViewIds.startSecondPicker);
        endHourPicker = (WheelPicker<String>) rootView.findViewById(ViewIds.endHourPicker);
        endMinutePicker = (WheelPicker<String>) rootView.findViewById(ViewIds.endMinutePicker);
        endSecondPicker = (WheelPicker<String>) rootView.findViewById(ViewIds.endSecondPicker);

        rootView.findViewById(ViewIds.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel uses dismiss, whereas the back key path in onKey uses
                // dismissAllowingStateLoss.
                dismiss();
            }
        } );
        if (confirmListener != null) {
            rootView.findViewById(ViewIds.confirm)
                    .setOnClickListener(confirmListener);
        }
        toggleButton.setOnClickListener(view -> onToggleClick(view));

        // Null when the dialog was built without newInstance; then the wheels stay empty and
        // confirm keeps its layout state.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return ;
        }

        ArrayList<String> startHourList = bundle.getStringArrayList("START_HOUR_PICKER_DIALOG_SELECT_DATA");
        ArrayList<String> startMinuteList = bundle.getStringArrayList("START_MINUTE_PICKER_DIALOG_SELECT_DATA");
        ArrayList<String> startSecondList = bundle.getStringArrayList("START_SECOND_PICKER_DIALOG_SELECT_DATA");
        // Each index falls back to 0, the first entry, when its key is missing.
        int startHourIndex = bundle.getInt("START_HOUR_PICKER_DIALOG_SELECTED_INDEX", 0);
        int startMinuteIndex = bundle.getInt("START_MINUTE_PICKER_DIALOG_SELECTED_INDEX", 0);
        int startSecondIndex = bundle.getInt("START_SECOND_PICKER_DIALOG_SELECTED_INDEX", 0);
        int endHourIndex = bundle.getInt("END_HOUR_PICKER_DIALOG_SELECTED_INDEX", 0);
        int endMinuteIndex = bundle.getInt("END_MINUTE_PICKER_DIALOG_SELECTED_INDEX", 0);
        int endSecondIndex = bundle.getInt("END_SECOND_PICKER_DIALOG_SELECTED_INDEX", 0);
        bundle.getString("WHEEL_PICKER_DIALOG_UNIT_OF_VALUE", "");

        // Only the three start lists are checked, because they are the ones that feed all six
        // wheels below.
        if ( startHourList == null || startHourList.size() <= 0 ||
             startMinuteList == null || startMinuteList.size() <= 0 ||
             startSecondList == null || startSecondList.size() <= 0 ) {
            return ;
        }

        textView.setText(bundle.getString("WHEEL_PICKER_DIALOG_TITLE"));
        // hour, minute, second wheel picker do not set cyclic (infinite loop)
        setNonCyclic();
        // The start lists are passed for both the start and the end wheels, so each unit's wheel
        // pair shares one list.
        setDataLists(startHourList, startMinuteList, startSecondList);
        // Positions are set before the change handlers are bound, and the first confirm state
        // comes from the explicit updateConfirmState call that follows.
        setSelectedIndices(startHourIndex, startMinuteIndex, startSecondIndex, endHourIndex, endMinuteIndex, endSecondIndex);
        bindWheelListeners();
        updateConfirmState();
    }

    private void setDataLists(ArrayList<String> hourList, ArrayList<String> minuteList, ArrayList<String> secondList) {
        startHourPicker.setDataList(hourList);
        startMinutePicker.setDataList(minuteList);
        startSecondPicker.setDataList(secondList);
        endHourPicker.setDataList(hourList);
        endMinutePicker.setDataList(minuteList);
        endSecondPicker.setDataList(secondList);
    }

    private void setNonCyclic() {
        startHourPicker.setCyclic(false);
        startMinutePicker.setCyclic(false);
        startSecondPicker.setCyclic(false);
        endHourPicker.setCyclic(false);
        endMinutePicker.setCyclic(false);
        endSecondPicker.setCyclic(false);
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

    private void bindWheelListeners() {
        startHourPicker.setOnWheelChangeListener((data, position) -> onStartHourChanged(data, position));
        startMinutePicker.setOnWheelChangeListener((data, position) -> onStartMinuteChanged(data, position));
        startSecondPicker.setOnWheelChangeListener((data, position) -> onStartSecondChanged(data, position));
        endHourPicker.setOnWheelChangeListener((data, position) -> onEndHourChanged(data, position));
        endMinutePicker.setOnWheelChangeListener((data, position) -> onEndMinuteChanged(data, position));
        endSecondPicker.setOnWheelChangeListener((data, position) -> onEndSecondChanged(data, position));
    }

    /**
     * Hides the panel with GONE, so it also stops taking layout space.
     */
    private void onToggleClick(View view) {
        panelLayout.setVisibility(View.GONE);
    }

    /**
     * Orders start and end by wheel position, hours first, then minutes, then seconds. Example
     * with ascending lists starting at zero: start 08:15:00 and end 08:14:59 have equal hours and
     * a start minute of 15 above the end minute of 14, so confirm is disabled; start 07:50:00 and
     * end 08:00:00 are enabled on the hour check alone.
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
     * Strict comparison, so identical start and end times never enable confirm.
     */
    private boolean isSecondRangeValid() {
        return getCurrentStartSecondSelectedIndex() < getCurrentEndSecondSelectedIndex();
    }

    /**
     * All six handlers ignore the value and position passed in and only refresh the confirm state.
     */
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
     * Switches clickability and the text colour resource together, so the look of the button
     * always matches whether it accepts clicks.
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

    /**
     * Stores everything in the arguments bundle, which the fragment framework keeps across
     * recreation, unlike fields. A null or empty start list makes initView stop before filling the
     * wheels.
     */
    public static PeriodTimeWheelPickerDialog newInstance(String title, String unitOfValue,
                                                      ArrayList<String> startHourList, ArrayList<String> startMinuteList, ArrayList<String> startSecondList,
                                                      ArrayList<String> endHourList, ArrayList<String> endMinuteList, ArrayList<String> endSecondList,
                                                      int startHourSelectedIndex, int startMinuteSelectedIndex, int startSecondSelectedIndex,
                                                      int endHourSelectedIndex, int endMinuteSelectedIndex, int endSecondSelectedIndex) {
        PeriodTimeWheelPickerDialog wheelPickerDialog = new PeriodTimeWheelPickerDialog();
        Bundle bundle = new Bundle();
        bundle.putString("WHEEL_PICKER_DIALOG_TITLE", title);
        bundle.putString("WHEEL_PICKER_DIALOG_UNIT_OF_VALUE", unitOfValue);
        bundle.putStringArrayList("START_HOUR_PICKER_DIALOG_SELECT_DATA", startHourList);
        bundle.putStringArrayList("START_MINUTE_PICKER_DIALOG_SELECT_DATA", startMinuteList);
        bundle.putStringArrayList("START_SECOND_PICKER_DIALOG_SELECT_DATA", startSecondList);
        bundle.putStringArrayList("END_HOUR_PICKER_DIALOG_SELECT_DATA", endHourList);
        bundle.putStringArrayList("END_MINUTE_PICKER_DIALOG_SELECT_DATA", endMinuteList);
        bundle.putStringArrayList("END_SECOND_PICKER_DIALOG_SELECT_DATA", endSecondList);
        bundle.putInt("START_HOUR_PICKER_DIALOG_SELECTED_INDEX", startHourSelectedIndex);
        bundle.putInt("START_MINUTE_PICKER_DIALOG_SELECTED_INDEX", startMinuteSelectedIndex);
        bundle.putInt("START_SECOND_PICKER_DIALOG_SELECTED_INDEX", startSecondSelectedIndex);
        bundle.putInt("END_HOUR_PICKER_DIALOG_SELECTED_INDEX", endHourSelectedIndex);
        bundle.putInt("END_MINUTE_PICKER_DIALOG_SELECTED_INDEX", endMinuteSelectedIndex);
        bundle.putInt("END_SECOND_PICKER_DIALOG_SELECTED_INDEX", endSecondSelectedIndex);
        // Arguments are set here, before the fragment is added anywhere.
        wheelPickerDialog.setArguments(bundle);
        return wheelPickerDialog;
    }

    /**
     * get current start hour PickerView selected index.
     */
    public int getCurrentStartHourSelectedIndex() { return startHourPicker.getCurrentPosition(); }

    /**
     * get current start minute PickerView selected index.
     */
    public int getCurrentStartMinuteSelectedIndex() { return startMinutePicker.getCurrentPosition(); }

    /**
     * get current start second PickerView selected index.
     */
    public int getCurrentStartSecondSelectedIndex() { return startSecondPicker.getCurrentPosition(); }

    /**
     * get current end hour PickerView selected index.
     */
    public int getCurrentEndHourSelectedIndex() { return endHourPicker.getCurrentPosition(); }

    /**
     * get current end minute PickerView selected index.
     */
    public int getCurrentEndMinuteSelectedIndex() { return endMinutePicker.getCurrentPosition(); }

    /**
     * get current end second PickerView selected index.
     */
    public int getCurrentEndSecondSelectedIndex() { return endSecondPicker.getCurrentPosition(); }

    /**
     * set confirm button click listener
     */
    public void setConfirmListener(View.OnClickListener onClickListener) {
        // Must be called before onCreateView for the listener to be attached.
        confirmListener = onClickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the base onCreate, so this style replaces the base dialog style set there;
        // setStyle has to happen before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, StyleIds.periodTimeWheelPickerDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so no container applies the root's layout parameters; window
        // sizing is set in onViewCreated instead.
        View view = inflater.inflate(LayoutIds.periodTimeWheelPickerDialog, null);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Touching outside the dialog cancels it.
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            // Zero decor padding and a transparent background let the inflated layout reach the
            // screen edges.
            decorView.setPadding(0, 0, 0, 0);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Full width, content height, anchored to the bottom of the screen.
            params.gravity = Gravity.BOTTOM;
            getDialog().getWindow().setAttributes(params);
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Reacts only to the first back key event, when the repeat count is 0, so holding the key
        // dismisses once; dismissAllowingStateLoss skips the saved-state check.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            dismissAllowingStateLoss();
        }
        // Returns false, so the event is not consumed and the dialog's default key handling still
        // runs.
        return false;
    }
}
