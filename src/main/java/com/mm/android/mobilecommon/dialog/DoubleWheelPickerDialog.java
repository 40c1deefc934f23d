/*
 * Shows a bottom-anchored dialog with two vertical wheel pickers, each loaded from a string list
 * with a starting index and a shared unit label. getInstance stores the title, unit, lists and
 * indexes in the fragment arguments. onCreateView inflates the layout, and initView reads those
 * arguments back to fill the wheels. The confirm listener must be set before the view is created,
 * because initView reads it only once, while the upper-wheel change listener is read at each
 * selection. The getters read the wheel views directly, so they work only after the view exists.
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
 * @描述: 上下两个滑动选择控件
 */
public class DoubleWheelPickerDialog extends BaseDialogFragment implements DialogInterface.OnKeyListener {

    // 标题
    private static final String DOUBLE_WHEEL_PICKER_DIALOG_TITLE = "DOUBLE_WHEEL_PICKER_DIALOG_TITLE";
    // 上下两个控件的单位，比如℃，KWh等
    private static final String DOUBLE_WHEEL_PICKER_DIALOG_UNIT_OF_VALUE = "DOUBLE_WHEEL_PICKER_DIALOG_UNIT_OF_VALUE";

    // 上面的滑动控件的数据源
    private static final String DOUBLE_WHEEL1_PICKER_DIALOG_SELECT_DATA = "DOUBLE_WHEEL1_PICKER_DIALOG_SELECT_DATA";
    // 上面的滑动控件的初始Index
    private static final String DOUBLE_WHEEL1_PICKER_DIALOG_SELECTED_INDEX = "DOUBLE_WHEEL1_PICKER_DIALOG_SELECTED_INDEX";

    // 下面的滑动控件的数据源
    private static final String DOUBLE_WHEEL2_PICKER_DIALOG_SELECT_DATA = "DOUBLE_WHEEL2_PICKER_DIALOG_SELECT_DATA";
    // 下面的滑动控件的初始Index
    private static final String DOUBLE_WHEEL2_PICKER_DIALOG_SELECTED_INDEX = "DOUBLE_WHEEL2_PICKER_DIALOG_SELECTED_INDEX";


    /**
     * Read only in initView. Setting it after the view is created does not reach the button.
     */
    private View.OnClickListener mConfirmListener;

    private WheelPicker<String> mVerticalWheel1;
    private WheelPicker<String> mVerticalWheel2;

    // 当上面的滑动控件发生变化的时候
    private OnWheel1PickerChangeListener mOnWheel1PickerChangeListener;

    /**
     * Values go into the arguments Bundle, which survives fragment re-creation. The listener
     * fields are not stored there and are null after the system recreates the fragment.
     */
    public static DoubleWheelPickerDialog getInstance(String title, String unitOfValue, ArrayList<String> wheel1PickerDialogSelectData,
                                                      ArrayList<String> wheel2PickerDialogSelectData,
                                                      int wheel1PickerDialogSelectIndex,
                                                      int wheel2PickerDialogSelectIndex) {
        DoubleWheelPickerDialog doubleWheelPickerDialog = new DoubleWheelPickerDialog();
        Bundle bundle = new Bundle();
        bundle.putString(DOUBLE_WHEEL_PICKER_DIALOG_TITLE, title);
        bundle.putString(DOUBLE_WHEEL_PICKER_DIALOG_UNIT_OF_VALUE, unitOfValue);

        bundle.putStringArrayList(DOUBLE_WHEEL1_PICKER_DIALOG_SELECT_DATA, wheel1PickerDialogSelectData);
        bundle.putStringArrayList(DOUBLE_WHEEL2_PICKER_DIALOG_SELECT_DATA, wheel2PickerDialogSelectData);
        bundle.putInt(DOUBLE_WHEEL1_PICKER_DIALOG_SELECTED_INDEX, wheel1PickerDialogSelectIndex);
        bundle.putInt(DOUBLE_WHEEL2_PICKER_DIALOG_SELECTED_INDEX, wheel2PickerDialogSelectIndex);

        doubleWheelPickerDialog.setArguments(bundle);
        return doubleWheelPickerDialog;
    }

    private void initView(View view) {
        TextView centerTitle;
        View leftTxt, rightTxt;
        leftTxt = view.findViewById(R.id.cancel_btn);
        centerTitle = view.findViewById(R.id.center_title);
        rightTxt = view.findViewById(R.id.confirm_btn);
        mVerticalWheel1 = view.findViewById(R.id.wheel1_vertical_view);
        mVerticalWheel2 = view.findViewById(R.id.wheel2_vertical_view);

        // The cancel button only dismisses. The confirm button has no default action and does only
        // what mConfirmListener does, so dismissing on confirm is up to that listener.
        leftTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DoubleWheelPickerDialog.this.dismiss();
            }
        });

        if (mConfirmListener != null) {
            rightTxt.setOnClickListener(mConfirmListener);
        }

        Bundle pickerBundle = getArguments();
        // With no arguments, the buttons are wired but the wheels and the title are left unset.
        if(null==pickerBundle){
            return;
        }
        ArrayList<String> wheelPickerDialogDatalist1 = pickerBundle.getStringArrayList(DOUBLE_WHEEL1_PICKER_DIALOG_SELECT_DATA);
        ArrayList<String> wheelPickerDialogDatalist2 = pickerBundle.getStringArrayList(DOUBLE_WHEEL2_PICKER_DIALOG_SELECT_DATA);

        // A missing index defaults to 0, the first item.
        int wheel1PickerSelectedIndex = pickerBundle.getInt(DOUBLE_WHEEL1_PICKER_DIALOG_SELECTED_INDEX, 0);
        int wheel2PickerSelectedIndex = pickerBundle.getInt(DOUBLE_WHEEL2_PICKER_DIALOG_SELECTED_INDEX, 0);

        String unitOfValue = pickerBundle.getString(DOUBLE_WHEEL_PICKER_DIALOG_UNIT_OF_VALUE, "");

        // Both lists must be non-empty. If either is null or empty, neither wheel is filled and
        // the title is not set.
        if (wheelPickerDialogDatalist1 != null && wheelPickerDialogDatalist1.size() > 0 && wheelPickerDialogDatalist2 != null && wheelPickerDialogDatalist2.size() > 0) {
            centerTitle.setText(pickerBundle.getString(DOUBLE_WHEEL_PICKER_DIALOG_TITLE));

            mVerticalWheel1.setIndicatorText(unitOfValue);
            mVerticalWheel2.setIndicatorText(unitOfValue);
            mVerticalWheel1.setCyclic(false);
            mVerticalWheel2.setCyclic(false);
            mVerticalWheel1.setDataList(wheelPickerDialogDatalist1);
            mVerticalWheel2.setDataList(wheelPickerDialogDatalist2);

            // Positions are applied after the data lists, so each index refers to an item already
            // loaded.
            mVerticalWheel1.setCurrentPosition(wheel1PickerSelectedIndex, false);
            mVerticalWheel2.setCurrentPosition(wheel2PickerSelectedIndex, false);

            // Only the upper wheel reports changes. The listener field is read when each selection
            // happens, so it may be set after the dialog is shown.
            mVerticalWheel1.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener<String>() {
                @Override
                public void onWheelSelected(String item, int position) {
                    if (mOnWheel1PickerChangeListener != null) {
                        mOnWheel1PickerChangeListener.onWheel1PickerChange(item, position);
                    }
                }
            });
        }
    }

    public int getCurrentSelectedIndex1() {
        return mVerticalWheel1.getCurrentPosition();
    }

    public int getCurrentSelectedIndex2() {
        return mVerticalWheel2.getCurrentPosition();
    }

    /**
     * Looks up the wheel's current position in its data list: with the list ["20","21"] and
     * position 1, it returns "21". It fails if the view has not been created yet, because the
     * wheel field is still null.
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
        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.mobile_common_double_wheel_picker_dialog, null);
        initView(root);
        return root;
    }

    /**
     * Only the first back-key event (repeat count 0) dismisses. dismissAllowingStateLoss allows
     * this even after state has been saved. Returning false leaves the event unconsumed.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.dismissAllowingStateLoss();
        }
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Makes the window a full-width strip at the bottom of the screen, as tall as its content,
        // with no decor padding and a transparent background. Touches outside the dialog cancel
        // it.
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            getDialog().getWindow().setAttributes(lp);
        }
    }

    public interface OnWheel1PickerChangeListener {
        void onWheel1PickerChange(String item, int position);
    }

    /**
     * Must be called before the dialog's view is created for the confirm button to receive the
     * listener.
     */
    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.mConfirmListener = confirmListener;
    }

    public void setOnWheel1PickerChangeListener(OnWheel1PickerChangeListener onWheel1PickerChangeListener) {
        this.mOnWheel1PickerChangeListener = onWheel1PickerChangeListener;
    }
}
