/*
 * Shows one wheel of strings as a bottom sheet, filled from its fragment arguments. newInstance
 * packs the title, unit, items and start index into a Bundle, and initView, run from onCreateView,
 * reads them back into the views. The confirm listener lives in a field, not the arguments, and is
 * wired only when the view is built. getCurrentSelectedIndex exposes the wheel's position, for
 * example to that listener. onCreate sets the dialog style, and onViewCreated stretches the window
 * across the bottom of the screen.
 */
package com.mm.android.mobilecommon.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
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

/**
 * A bottom picker of one scrolling wheel, like DoubleWheelPickerDialog with one wheel: a title,
 * the unit drawn beside the selected item, cancel and confirm. Confirm does not close it on its
 * own; its listener does.
 */
public class SingleWheelPickerDialog extends BaseDialogFragment {

    /**
     * Argument keys, private to this class; arguments is the only shown way to fill them.
     */
    private static final String SINGLE_WHEEL_PICKER_DIALOG_TITLE = "SINGLE_WHEEL_PICKER_DIALOG_TITLE";
    private static final String SINGLE_WHEEL_PICKER_DIALOG_UNIT_OF_VALUE = "SINGLE_WHEEL_PICKER_DIALOG_UNIT_OF_VALUE";
    private static final String SINGLE_WHEEL_PICKER_DIALOG_SELECT_DATA = "SINGLE_WHEEL_PICKER_DIALOG_SELECT_DATA";
    private static final String SINGLE_WHEEL_PICKER_DIALOG_SELECTED_INDEX = "SINGLE_WHEEL_PICKER_DIALOG_SELECTED_INDEX";

    /** Read when the view is created: set it before the dialog is shown. */
    private View.OnClickListener mConfirmListener;

    /**
     * Set in initView; null until the view exists.
     */
    private WheelPicker<String> mVerticalWheel;

    public static SingleWheelPickerDialog newInstance(String title, String unitOfValue, ArrayList<String> selectData,
                                                      int selectedIndex) {
        SingleWheelPickerDialog dialog = new SingleWheelPickerDialog();
        // Stored as arguments, these values outlive a fragment the system recreates.
        // mConfirmListener does not, so a recreated dialog starts without it.
        dialog.setArguments(arguments(title, unitOfValue, selectData, selectedIndex));
        return dialog;
    }

    protected static Bundle arguments(String title, String unitOfValue, ArrayList<String> selectData, int selectedIndex) {
        Bundle bundle = new Bundle();
        bundle.putString(SINGLE_WHEEL_PICKER_DIALOG_TITLE, title);
        bundle.putString(SINGLE_WHEEL_PICKER_DIALOG_UNIT_OF_VALUE, unitOfValue);
        bundle.putStringArrayList(SINGLE_WHEEL_PICKER_DIALOG_SELECT_DATA, selectData);
        bundle.putInt(SINGLE_WHEEL_PICKER_DIALOG_SELECTED_INDEX, selectedIndex);
        return bundle;
    }

    /**
     * The raw WheelPicker cast from findViewById is what needs the unchecked suppression.
     */
    @SuppressWarnings("unchecked")
    private void initView(View view) {
        TextView centerTitle = (TextView) view.findViewById(R.id.center_title);
        View cancel = (TextView) view.findViewById(R.id.cancel_btn);
        View confirm = (TextView) view.findViewById(R.id.confirm_btn);
        mVerticalWheel = (WheelPicker) view.findViewById(R.id.wheel_vertical_view);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SingleWheelPickerDialog.this.dismiss();
            }
        });
        // The listener is wired only if it is set by now; one set later never reaches the button.
        // Without one, confirm does nothing, while cancel always dismisses.
        if (mConfirmListener != null) {
            confirm.setOnClickListener(mConfirmListener);
        }
        Bundle bundle = getArguments();
        // With no arguments, the buttons work but the title stays as in the layout and the wheel
        // gets no data.
        if (bundle == null) {
            return;
        }
        ArrayList<String> data = bundle.getStringArrayList(SINGLE_WHEEL_PICKER_DIALOG_SELECT_DATA);
        centerTitle.setText(bundle.getString(SINGLE_WHEEL_PICKER_DIALOG_TITLE));
        // Null or empty data leaves the wheel unset, though the title is still shown. A null or
        // absent unit reads as "" and a missing index as 0. For example, newInstance("Time",
        // "min", ["5", "10", "15"], 1) sets position 1, the "10", with "min" as the indicator
        // text.
        if (data != null && data.size() > 0) {
            mVerticalWheel.setIndicatorText(bundle.getString(SINGLE_WHEEL_PICKER_DIALOG_UNIT_OF_VALUE, ""));
            mVerticalWheel.setCyclic(false);
            mVerticalWheel.setDataList(data);
            mVerticalWheel.setCurrentPosition(bundle.getInt(SINGLE_WHEEL_PICKER_DIALOG_SELECTED_INDEX, 0), false);
        }
    }

    /** The position of the wheel; the view must have been created. */
    public int getCurrentSelectedIndex() {
        // Asks the wheel itself, so it gives the position after any scrolling, not the index
        // passed to newInstance.
        return mVerticalWheel.getCurrentPosition();
    }

    public void setConfirmButtonClickListener(View.OnClickListener confirmListener) {
        this.mConfirmListener = confirmListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, so it belongs in onCreate.
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's own layout params are dropped; the window
        // settings in onViewCreated size it instead.
        View root = inflater.inflate(R.layout.mobile_common_single_wheel_picker_dialog, null);
        initView(root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        if (window != null) {
            // Clearing the decor view's padding lets the MATCH_PARENT width reach both screen
            // edges, and the gravity pins the sheet to the bottom.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }
}
