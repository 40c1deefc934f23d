/*
 * Builds four cyclic wheels of two-digit numbers when the view is created, each starting at a
 * position read from the arguments. The dialog window becomes a full-width sheet at the bottom of
 * the screen. Cancel dismisses the dialog, while confirm passes the wheels' current positions on
 * and leaves dismissing to the listener. Because every list starts at 00, a wheel's position is
 * the hour or minute itself.
 */
package com.mm.android.mobilecommon.widget;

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

import java.util.ArrayList;
import java.util.Locale;

/**
 * A bottom picker of a time range of the day: wheels for the begin hour and minute and the end
 * hour and minute, from the arguments commonSelectDialogTitle, BEGIN_HOUR, BEGIN_MINUTE, END_HOUR
 * and END_MINUTE. Confirm reports the range to the PeriodSelectListener, which closes the dialog.
 */
public class PeriodSelectDialog extends BaseDialogFragment {

    public interface PeriodSelectListener {
        void onPeriodConfirm(int fromHour, int fromMinute, int toHour, int toMinute, BaseDialogFragment dialog);
    }

    private PeriodSelectListener mListener;
    private WheelPicker<String> mBeginHourWheel, mBeginMinuteWheel, mEndHourWheel, mEndMinuteWheel;

    public void setPeriodSelectListener(PeriodSelectListener listener) {
        mListener = listener;
    }

    /**
     * Zero-padded labels from 00 to count - 1, formatted with Locale.US; count 24 gives 00 to 23.
     */
    private static ArrayList<String> numbers(int count) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(String.format(Locale.US, "%02d", i));
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    private WheelPicker<String> wheel(View root, int id, int count, int position) {
        // The layout's wheel is cast from the raw type, hence the suppressed unchecked warning.
        WheelPicker<String> wheel = (WheelPicker) root.findViewById(id);
        wheel.setCyclic(true);
        wheel.setDataList(numbers(count));
        wheel.setCurrentPosition(position, false);
        return wheel;
    }

    private void initView(View root) {
        // Absent arguments read as an empty bundle, so the title is empty and every wheel starts
        // at 00.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        TextView title = (TextView) root.findViewById(R.id.center_title);
        title.setText(args.getString("commonSelectDialogTitle", ""));
        mBeginHourWheel = wheel(root, R.id.begin_hour_wheel, 24, args.getInt("BEGIN_HOUR", 0));
        mBeginMinuteWheel = wheel(root, R.id.begin_minute_wheel, 60, args.getInt("BEGIN_MINUTE", 0));
        mEndHourWheel = wheel(root, R.id.end_hour_wheel, 24, args.getInt("END_HOUR", 0));
        mEndMinuteWheel = wheel(root, R.id.end_minute_wheel, 60, args.getInt("END_MINUTE", 0));
        ((TextView) root.findViewById(R.id.cancel_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ((TextView) root.findViewById(R.id.confirm_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, confirm does nothing and the dialog stays open.
                if (mListener != null) {
                    // Passed in the listener's order: begin hour, begin minute, end hour, end
                    // minute. The range goes through as picked, so 22:00 to 06:00 arrives as it
                    // stands.
                    mListener.onPeriodConfirm(mBeginHourWheel.getCurrentPosition(), mBeginMinuteWheel.getCurrentPosition(),
                            mEndHourWheel.getCurrentPosition(), mEndMinuteWheel.getCurrentPosition(), PeriodSelectDialog.this);
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is created, to take effect.
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; onViewCreated then sizes and places it through the window.
        View root = inflater.inflate(R.layout.mobile_common_period_select_dialog, null);
        initView(root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Zero decor padding and a transparent background let the layout reach the screen edges.
        // The attributes make it full width, as tall as its content, and placed at the bottom.
        Window window = getDialog().getWindow();
        if (window != null) {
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
