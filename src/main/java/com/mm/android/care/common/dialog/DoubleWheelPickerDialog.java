/*
 * Shows two vertical string wheels in a bottom sheet, with a title and a unit label. getInstance
 * stores the title, unit, both lists and both start indices in the argument Bundle, and initView
 * reads them back when the view is built. The confirm and wheel-1 change listeners live in plain
 * fields that initView reads, so they must be set before the view is created. Callers read the
 * choice through the getters, which need the wheels to exist. onViewCreated pins the window to the
 * bottom at full width with a transparent background.
 */
package com.mm.android.care.common.dialog;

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
import androidx.fragment.app.DialogFragment;

import com.mm.android.care.common.R;
import com.mm.android.care.common.base.BaseDialogFragment;
import com.mm.android.care.common.widget.WheelPicker;

import java.util.ArrayList;
import java.util.List;

public class DoubleWheelPickerDialog extends BaseDialogFragment implements DialogInterface.OnKeyListener {

    /**
     * Bundle keys. Values under these keys come back with the arguments when the framework
     * recreates the fragment, while the listener fields do not.
     */
    private static final String DOUBLE_WHEEL1_PICKER_DIALOG_SELECT_DATA = "DOUBLE_WHEEL1_PICKER_DIALOG_SELECT_DATA";//需要选取的数据
    private static final String DOUBLE_WHEEL2_PICKER_DIALOG_SELECT_DATA = "DOUBLE_WHEEL2_PICKER_DIALOG_SELECT_DATA";//需要选取的数据

    private static final String DOUBLE_WHEEL1_PICKER_DIALOG_SELECTED_INDEX = "DOUBLE_WHEEL1_PICKER_DIALOG_SELECTED_INDEX";//初始默认选中项的索引
    private static final String DOUBLE_WHEEL2_PICKER_DIALOG_SELECTED_INDEX = "DOUBLE_WHEEL2_PICKER_DIALOG_SELECTED_INDEX";//初始默认选中项的索引

    private static final String DOUBLE_WHEEL_PICKER_DIALOG_UNIT_OF_VALUE = "DOUBLE_WHEEL_PICKER_DIALOG_UNIT_OF_VALUE";//根据单位对数据单位进行单位显示

    private static final String DOUBLE_WHEEL_PICKER_DIALOG_TITLE = "DOUBLE_WHEEL_PICKER_DIALOG_TITLE";//标题显示

    private WheelPicker<String> mVerticalWheel1;
    private WheelPicker<String> mVerticalWheel2;

    private View.OnClickListener mConfirmListener;

    private OnWheel1PickerChangeListener mOnWheel1PickerChangeListener;

    /**
     * A public no-argument constructor is needed for the framework to recreate the fragment;
     * getInstance is the way to supply data.
     */
    public DoubleWheelPickerDialog() {
    }

    /**
     * The indices are stored as given; nothing here checks them against the list sizes.
     */
    public static DoubleWheelPickerDialog getInstance(String title, String unitOfValue, ArrayList<String> selectData1, ArrayList<String> selectData2, int defaultSelectedIndex1, int defaultSelectedIndex2) {
        DoubleWheelPickerDialog doubleWheelPickerDialog = new DoubleWheelPickerDialog();
        Bundle bundle = new Bundle();
        bundle.putString(DOUBLE_WHEEL_PICKER_DIALOG_TITLE, title);
        bundle.putString(DOUBLE_WHEEL_PICKER_DIALOG_UNIT_OF_VALUE, unitOfValue);
        bundle.putStringArrayList(DOUBLE_WHEEL1_PICKER_DIALOG_SELECT_DATA, selectData1);
        bundle.putStringArrayList(DOUBLE_WHEEL2_PICKER_DIALOG_SELECT_DATA, selectData2);
        bundle.putInt(DOUBLE_WHEEL1_PICKER_DIALOG_SELECTED_INDEX, defaultSelectedIndex1);
        bundle.putInt(DOUBLE_WHEEL2_PICKER_DIALOG_SELECTED_INDEX, defaultSelectedIndex2);
        doubleWheelPickerDialog.setArguments(bundle);
        return doubleWheelPickerDialog;
    }

    private void initView(View rootView) {
        TextView titleTV = rootView.findViewById(R.id.center_title);
        mVerticalWheel1 = rootView.findViewById(R.id.wheel1_vertical_view);
        mVerticalWheel2 = rootView.findViewById(R.id.wheel2_vertical_view);

        // Cancel only dismisses; no listener is told.
        rootView.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The confirm button does not dismiss by itself, so the listener must close the dialog.
        // Setting the listener after this point does not reach the button.
        if (mConfirmListener != null) {
            rootView.findViewById(R.id.confirm_btn).setOnClickListener(mConfirmListener);
        }

        Bundle argument = getArguments();
        // Without arguments the wheels stay unconfigured and the title keeps its layout text.
        if (argument == null) {
            return;
        }

        ArrayList<String> selectData1 = argument.getStringArrayList(DOUBLE_WHEEL1_PICKER_DIALOG_SELECT_DATA);
        ArrayList<String> selectData2 = argument.getStringArrayList(DOUBLE_WHEEL2_PICKER_DIALOG_SELECT_DATA);
        int selectedIndex1 = argument.getInt(DOUBLE_WHEEL1_PICKER_DIALOG_SELECTED_INDEX, 0);
        int selectedIndex2 = argument.getInt(DOUBLE_WHEEL2_PICKER_DIALOG_SELECTED_INDEX, 0);
        String unitOfValue = argument.getString(DOUBLE_WHEEL_PICKER_DIALOG_UNIT_OF_VALUE, "");

        // If either list is null or empty, setup stops before the title is set, so both wheels
        // stay empty.
        if (selectData1 == null || selectData1.size() <= 0 || selectData2 == null || selectData2.size() <= 0) {
            return;
        }

        titleTV.setText(argument.getString(DOUBLE_WHEEL_PICKER_DIALOG_TITLE));

        // Both wheels show the same unit label.
        mVerticalWheel1.setIndicatorText(unitOfValue);
        mVerticalWheel2.setIndicatorText(unitOfValue);

        // Non-cyclic wheels stop at the first and last item instead of wrapping around.
        mVerticalWheel1.setCyclic(false);
        mVerticalWheel2.setCyclic(false);

        mVerticalWheel1.setDataList(selectData1);
        mVerticalWheel2.setDataList(selectData2);

        // The start indices are applied after the lists they index.
        mVerticalWheel1.setCurrentPosition(selectedIndex1, false);
        mVerticalWheel2.setCurrentPosition(selectedIndex2, false);

        // Only wheel 1 reports changes. Callers reach wheel 2 through getVerticalWheel2.
        mVerticalWheel1.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener<String>() {

            @Override
            public void onWheelSelected(String item, int position) {
                if (mOnWheel1PickerChangeListener != null) {
                    mOnWheel1PickerChangeListener.onWheel1PickerChange(item, position);
                }
            }
        });
    }

    /**
     * These getters use the wheel fields directly, so calling them before onCreateView throws
     * NullPointerException.
     */
    public int getCurrentSelectedIndex1() {
        return mVerticalWheel1.getCurrentPosition();
    }

    public int getCurrentSelectedIndex2() {
        return mVerticalWheel2.getCurrentPosition();
    }

    /**
     * The value is looked up in the wheel's own list at its current position.
     */
    public String getCurrentSelectedValue1() {
        return mVerticalWheel1.getDataList().get(mVerticalWheel1.getCurrentPosition());
    }

    public String getCurrentSelectedValue2() {
        return mVerticalWheel2.getDataList().get(mVerticalWheel2.getCurrentPosition());
    }

    public List<String> getCurrentWheelPickerData1() {
        return mVerticalWheel1.getDataList();
    }

    public List<String> getCurrentWheelPickerData2() {
        return mVerticalWheel2.getDataList();
    }

    public WheelPicker<String> getVerticalWheel2() {
        return mVerticalWheel2;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before the dialog is built, so the style still applies even though it follows
        // super.onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.mobile_common_checks_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.care_mobile_common_double_wheel_picker_dialog, null);
        initView(rootView);
        return rootView;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
            dismissAllowingStateLoss();
        }
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Tapping outside the sheet cancels it.
        this.getDialog().setCanceledOnTouchOutside(true);

        // 修改弹出框大小
        Window window = getDialog().getWindow();
        if(window != null){
            View decorView = window.getDecorView();
            // Clearing the decor padding, together with MATCH_PARENT, lets the sheet span the full
            // screen width.
            decorView.setPadding(0,0,0,0);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.BOTTOM;
            getDialog().getWindow().setAttributes(attributes);
        }

    }

    public void setConfirmListener(View.OnClickListener listener) {
        this.mConfirmListener = listener;
    }

    public void setOnWheel1PickerChangeListener(OnWheel1PickerChangeListener l) {
        this.mOnWheel1PickerChangeListener = l;
    }

    public interface OnWheel1PickerChangeListener {

        void onWheel1PickerChange(String item, int position);
    }
}
