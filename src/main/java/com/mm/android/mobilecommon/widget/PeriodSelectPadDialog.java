/*
 * Shows a centered dialog with four cyclic wheels for a begin hour and minute and an end hour and
 * minute, and hands the picked values to a listener when the confirm button is tapped. The setters
 * store starting values in four int fields. In onCreate, initWheels moves each wheel to its
 * field's value and adds a listener that writes the field back whenever that wheel turns. Confirm
 * passes the four fields and the dialog to PeriodSelectListener, and the dialog stays open. Set
 * the starting values before the dialog is first shown, because the wheels read the fields only
 * once.
 */
package com.mm.android.mobilecommon.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.widget.antistatic.spinnerwheel.AbstractWheel;
import com.mm.android.mobilecommon.widget.antistatic.spinnerwheel.OnWheelChangedListener;
import com.mm.android.mobilecommon.widget.antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;
import com.mm.android.mobilecommon.widget.antistatic.spinnerwheel.adapters.NumericWheelAdapter;

public class PeriodSelectPadDialog extends Dialog {
    private Context mContext;
    private TextView mTitle;
    private AbstractWheel mBeginHourWheel, mBeginMinuteWheel, mEndHourWheel, mEndMinuteWheel;
    private TextView mConfirmBtn;
    /**
     * Zero-pads wheel labels to two digits, so 5 is shown as "05".
     */
    private final String format = "%02d";

    /**
     * Each value doubles as a wheel index because both adapters start at 0, so hour 7 is item 7.
     */
    private int mBeginHour = 0, mBeginMinute = 0, mEndHour = 0, mEndMinute = 0;
    private PeriodSelectListener mListener;

    public PeriodSelectPadDialog(@NonNull Context context) {
        this(context, R.style.mobile_common_checks_dialog);
    }

    public PeriodSelectPadDialog newInstance(Context context) {
        return new PeriodSelectPadDialog(context);
    }

    public PeriodSelectPadDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    protected PeriodSelectPadDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_pad_period_select);
        // initView must run first, because initWheels uses the wheel references it finds.
        initView();
        initData();
        initWheels();
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            getWindow().setAttributes(lp);
        }
    }

    private void initView() {
        mTitle = (TextView) findViewById(R.id.dialog_title);
        mConfirmBtn = (TextView) findViewById(R.id.confirm_btn);
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm(v);
            }
        });

        mBeginHourWheel = (AbstractWheel) findViewById(R.id.begin_hour_wheel);
        mBeginMinuteWheel = (AbstractWheel) findViewById(R.id.begin_minute_wheel);
        mEndHourWheel = (AbstractWheel) findViewById(R.id.end_hour_wheel);
        mEndMinuteWheel = (AbstractWheel) findViewById(R.id.end_minute_wheel);
    }

    private void initData() {

    }

    private void initWheels() {
        // Covers items 0 to 23 and is shared by the begin and end hour wheels. The minute adapter
        // below covers 0 to 59 and is shared the same way.
        AbstractWheelTextAdapter hourAdapter = new NumericWheelAdapter(mContext, 0, 23, format);
        hourAdapter.setTextSize(30);
        hourAdapter.setItemResource(R.layout.item_effective_time_hour_list);
        hourAdapter.setItemTextResource(R.id.text);
        AbstractWheelTextAdapter minuteAdapter = new NumericWheelAdapter(mContext, 0, 59, format);
        minuteAdapter.setTextSize(30);
        minuteAdapter.setItemResource(R.layout.item_effective_time_minute_list);
        minuteAdapter.setItemTextResource(R.id.text);

        mBeginHourWheel.setViewAdapter(hourAdapter);
        mBeginHourWheel.setCyclic(true);
        mBeginHourWheel.setInterpolator(new AnticipateOvershootInterpolator());
        // Copies the new item index into mBeginHour as the wheel turns, so onConfirm can read the
        // fields directly without querying the wheels.
        mBeginHourWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                mBeginHour = newValue;
            }
        });
        // Moves the wheel to the value set by setBeginHour, or to 0 if it was never set.
        mBeginHourWheel.setCurrentItem(mBeginHour);
        mBeginMinuteWheel.setViewAdapter(minuteAdapter);
        mBeginMinuteWheel.setCyclic(true);
        mBeginMinuteWheel.setInterpolator(new AnticipateOvershootInterpolator());
        mBeginMinuteWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                mBeginMinute = newValue;
            }
        });
        mBeginMinuteWheel.setCurrentItem(mBeginMinute);

        mEndHourWheel.setViewAdapter(hourAdapter);
        mEndHourWheel.setCyclic(true);
        mEndHourWheel.setInterpolator(new AnticipateOvershootInterpolator());
        mEndHourWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                mEndHour = newValue;
            }
        });
        mEndHourWheel.setCurrentItem(mEndHour);

        mEndMinuteWheel.setViewAdapter(minuteAdapter);
        mEndMinuteWheel.setCyclic(true);
        mEndMinuteWheel.setInterpolator(new AnticipateOvershootInterpolator());
        mEndMinuteWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                mEndMinute = newValue;
            }
        });
        mEndMinuteWheel.setCurrentItem(mEndMinute);

    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Checking the repeat count means only the first event of a held back key dismisses.
        // Returning false leaves the event unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            dismiss();
        }
        return false;
    }

    public void onCancel(View v) {
        dismiss();
    }

    /**
     * Does not dismiss. The dialog is passed to the listener so it can check the period and close
     * the dialog itself. With no listener set, tapping does nothing.
     */
    public void onConfirm(View v) {
        if (mListener != null) {
            mListener.onPeriodConfirm(mBeginHour, mBeginMinute, mEndHour, mEndMinute, this);
        }
    }

    public void setPeriodSelectListener(PeriodSelectListener listener) {
        this.mListener = listener;
    }

    /**
     * Takes effect on the wheel only if called before onCreate. Later calls change the field but
     * leave the wheel where it is, and the next turn overwrites the field. The value is not
     * range-checked.
     */
    public void setBeginHour(int beginHour) {
        mBeginHour = beginHour;
    }

    public void setBeginMinute(int beginMinute) {
        mBeginMinute = beginMinute;

    }

    public void setEndHour(int endHour) {
        mEndHour = endHour;
    }

    public void setEndMinute(int endMinute) {
        mEndMinute = endMinute;
    }


    /**
     * Receives the begin and end times as wheel indexes, which are hours 0 to 23 and minutes 0 to
     * 59.
     */
    public interface PeriodSelectListener {
        void onPeriodConfirm(int beginHour, int beginMinute, int endHour, int endMinute, Dialog dialog);
    }


}
