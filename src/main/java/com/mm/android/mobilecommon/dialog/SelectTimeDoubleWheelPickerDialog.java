/*
 * Shows a dialog fragment at the bottom of the screen with two string wheels that scroll
 * independently, a title, and cancel and confirm buttons. getInstance packs the title, unit label,
 * both data lists and both start indices into the arguments bundle. onCreateView inflates the
 * layout, and initView reads those arguments back to fill the wheels and wire the buttons. The
 * confirm handler must be registered before the view is created; the getters then report each
 * wheel's position and value. Changes on the first wheel go to an optional listener, while the
 * second wheel reports none.
 */
package com.mm.android.mobilecommon.dialog;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.widget.WheelPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 双滚轮的选择弹窗
 */
public class SelectTimeDoubleWheelPickerDialog extends BaseDialogFragment implements DialogInterface.OnKeyListener {
    /**
     * Argument keys: getInstance writes them and initView reads them, so both sides must use these
     * same constants.
     */
    private static final String DOUBLE_WHEEL_PICKER_DIALOG_TITLE = "DOUBLE_WHEEL_PICKER_DIALOG_TITLE";
    private static final String DOUBLE_WHEEL_PICKER_DIALOG_UNIT_OF_VALUE = "DOUBLE_WHEEL_PICKER_DIALOG_UNIT_OF_VALUE";
    private static final String DOUBLE_WHEEL1_PICKER_DIALOG_SELECTED_INDEX = "DOUBLE_WHEEL1_PICKER_DIALOG_SELECTED_INDEX";
    private static final String DOUBLE_WHEEL2_PICKER_DIALOG_SELECTED_INDEX = "DOUBLE_WHEEL2_PICKER_DIALOG_SELECTED_INDEX";

    private static final String DOUBLE_WHEEL1_PICKER_DIALOG_SELECT_DATA = "DOUBLE_WHEEL1_PICKER_DIALOG_SELECT_DATA";
    private static final String DOUBLE_WHEEL2_PICKER_DIALOG_SELECT_DATA = "DOUBLE_WHEEL2_PICKER_DIALOG_SELECT_DATA";

    private WheelPicker<String> mVerticalWheel1;
    private WheelPicker<String> mVerticalWheel2;

    /**
     * Attached to the button only in initView, so it must be set before the view is created;
     * setting it later does not reach the button.
     */
    private View.OnClickListener mConfirmListener;
    /**
     * Read on every wheel-1 change, so unlike the confirm listener it can be set at any time.
     */
    private OnWheel1PickerChangeListener mOnWheel1PickerChangeListener;

    /**
     * 获取双滚轮的选择弹窗实例(这个弹出框是非联动的 两个Wheel各自独立)
     *
     * @param dialogTitle       弹窗标题
     * @param unitLabel         单位
     * @param wheelData1        滚轮1的数据集合
     * @param wheelData2        滚轮2的数据集合
     * @param wheel1SelectIndex 滚轮1的初始选中索引
     * @param wheel2SelectIndex 滚轮2的初始选中索引
     * @return pickerDialog
     */
    public static SelectTimeDoubleWheelPickerDialog getInstance(String dialogTitle,
                                                                String unitLabel,
                                                                ArrayList<String> wheelData1,
                                                                ArrayList<String> wheelData2,
                                                                int wheel1SelectIndex,
                                                                int wheel2SelectIndex) {
        // Values travel in the arguments bundle rather than fields so the platform can restore
        // them when it recreates the fragment.
        SelectTimeDoubleWheelPickerDialog dialog = new SelectTimeDoubleWheelPickerDialog();
        Bundle bundle = new Bundle();
        bundle.putString(DOUBLE_WHEEL_PICKER_DIALOG_TITLE, dialogTitle);
        bundle.putString(DOUBLE_WHEEL_PICKER_DIALOG_UNIT_OF_VALUE, unitLabel);
        bundle.putStringArrayList(DOUBLE_WHEEL1_PICKER_DIALOG_SELECT_DATA, wheelData1);
        bundle.putStringArrayList(DOUBLE_WHEEL2_PICKER_DIALOG_SELECT_DATA, wheelData2);
        bundle.putInt(DOUBLE_WHEEL1_PICKER_DIALOG_SELECTED_INDEX, wheel1SelectIndex);
        bundle.putInt(DOUBLE_WHEEL2_PICKER_DIALOG_SELECTED_INDEX, wheel2SelectIndex);
        dialog.setArguments(bundle);
        return dialog;
    }

    private void initView(View view) {
        TextView contentView = view.findViewById(R.id.center_title);
        mVerticalWheel1 = view.findViewById(R.id.wheel1_vertical_view);
        mVerticalWheel2 = view.findViewById(R.id.wheel2_vertical_view);
        view.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Without a confirm listener the confirm button gets no handler and does nothing when
        // tapped.
        if (mConfirmListener != null) {
            view.findViewById(R.id.confirm_btn).setOnClickListener(mConfirmListener);
        }
        Bundle bundle = getArguments();
        // With no arguments the method stops here, after wiring the cancel button.
        if (null == bundle) {
            return;
        }
        ArrayList<String> wheelData1 = bundle.getStringArrayList(DOUBLE_WHEEL1_PICKER_DIALOG_SELECT_DATA);
        ArrayList<String> wheelData2 = bundle.getStringArrayList(DOUBLE_WHEEL2_PICKER_DIALOG_SELECT_DATA);
        // Missing indices default to 0, the first item.
        int wheelSelectIndex1 = bundle.getInt(DOUBLE_WHEEL1_PICKER_DIALOG_SELECTED_INDEX, 0);
        int wheelSelectIndex2 = bundle.getInt(DOUBLE_WHEEL2_PICKER_DIALOG_SELECTED_INDEX, 0);
        String unit = bundle.getString(DOUBLE_WHEEL_PICKER_DIALOG_UNIT_OF_VALUE, "");
        // Both lists must be non-empty; otherwise the title stays unset and both wheels get no
        // data, though the buttons are already wired.
        if (wheelData1 == null || wheelData1.size() <= 0 || wheelData2 == null || wheelData2.size() <= 0
        ) {
            return;
        }
        String dialogTitle = bundle.getString(DOUBLE_WHEEL_PICKER_DIALOG_TITLE);
        contentView.setText(dialogTitle);

        mVerticalWheel1.setCyclic(false);
        mVerticalWheel2.setCyclic(false);
        mVerticalWheel1.setDataList(wheelData1);
        mVerticalWheel2.setDataList(wheelData2);
        mVerticalWheel1.setCurrentPosition(wheelSelectIndex1, false);
        mVerticalWheel2.setCurrentPosition(wheelSelectIndex2, false);
        // Only wheel 1 forwards its changes.
        mVerticalWheel1.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener<String>() {
            @Override
            public void onWheelSelected(String item, int position) {
                if (mOnWheel1PickerChangeListener != null) {
                    mOnWheel1PickerChangeListener.onWheel1PickerChange(item, position);
                }
            }
        });
    }

    public int getCurrentSelectedIndex1() {
        return mVerticalWheel1.getCurrentPosition();
    }

    public int getCurrentSelectedIndex2() {
        return mVerticalWheel2.getCurrentPosition();
    }

    /**
     * Looks up the item at the wheel's current position in its own data list. For example, with
     * data ["00","30"] and position 1 it returns "30". These getters need the view created and the
     * data set.
     */
    public String getCurrentSelectedValue1() {
        List<String> dataList = mVerticalWheel1.getDataList();
        return dataList.get(mVerticalWheel1.getCurrentPosition());
    }

    public String getCurrentSelectedValue2() {
        List<String> dataList = mVerticalWheel2.getDataList();
        return dataList.get(mVerticalWheel2.getCurrentPosition());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog is built, for the theme to apply.
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout size params are dropped; onViewCreated
        // sizes the window instead.
        View mainView = inflater.inflate(R.layout.select_time_double_wheel_picker_dialog, null);
        initView(mainView);
        return mainView;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            dismissAllowingStateLoss();
        }
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Tapping outside the sheet dismisses it.
        getDialog().setCanceledOnTouchOutside(true);
        // The window spans the full width at the bottom with no decor padding and a transparent
        // background, so the inflated layout alone forms the visible sheet.
        Window mWindow = getDialog().getWindow();
        if (null != mWindow) {
            mWindow.getDecorView().setPadding(0, 0, 0, 0);
            mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams attributes = mWindow.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.BOTTOM;
            getDialog().getWindow()
                    .setAttributes(attributes);
        }
    }

    /**
     * Hands out wheel 2 itself so callers can change its data or position directly; no such getter
     * exists for wheel 1.
     */
    public WheelPicker<String> getVerticalWheel2() {
        return mVerticalWheel2;
    }

    /**
     * Return what each wheel holds at call time, read from the wheel rather than from the
     * arguments.
     */
    public List<String> getCurrentWheelPickerData1() {
        return mVerticalWheel1.getDataList();
    }

    public List<String> getCurrentWheelPickerData2() {
        return mVerticalWheel2.getDataList();
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.mConfirmListener = confirmListener;
    }

    public void setOnWheel1PickerChangeListener(OnWheel1PickerChangeListener wheel1PickerChangeListener) {
        this.mOnWheel1PickerChangeListener = wheel1PickerChangeListener;
    }

    /**
     * date and dateIndex are the selected wheel-1 item and its position.
     */
    public interface OnWheel1PickerChangeListener {
        void onWheel1PickerChange(String date, int dateIndex);
    }
}
