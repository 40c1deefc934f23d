/*
 * Horizontal battery built from an inflated layout: a body image, a content image whose width is
 * set to the body width times the percentage, a percentage label, a charging icon and a duration
 * label. The constructors only inflate and look up the child views; each setter then updates one
 * part directly without a custom draw.
 */
package com.mm.android.mobilecommon.widget.batteryview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.R;

public class BatteryViewHorizontal extends LinearLayout {
    private ImageView mBodyView;
    private ImageView mContentView;
    private TextView mEnergyTv;
    private ImageView mChargingIv;
    private TextView mDurationTv;

    private boolean mIsCharging = false;

    public BatteryViewHorizontal(Context context) {
        this(context, null);
    }

    public BatteryViewHorizontal(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BatteryViewHorizontal(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Attached to this LinearLayout, so the child views below live inside it.
        View rootView = inflater.inflate(R.layout.battery_view_horizontal, this, true);

        mBodyView = rootView.findViewById(R.id.battery_body_iv);
        mContentView = rootView.findViewById(R.id.battery_content_iv);
        mEnergyTv = rootView.findViewById(R.id.tv_battery_energy);
        mChargingIv = rootView.findViewById(R.id.tv_battery_energy_iv);
        mDurationTv = rootView.findViewById(R.id.tv_battery_work_duration_tv);
    }

    public void setChargingStatus(boolean isCharging) {
        mIsCharging = isCharging;
        // GONE also removes the icon's space, so neighbours shift when charging stops.
        mChargingIv.setVisibility(mIsCharging ? VISIBLE : GONE);
    }

    public void setContent(int percentage) {
        // Below 20 uses the 20 image, 20..59 the 60 image, 60 and up the 100 image.
        if (percentage < 20) {
            mContentView.setImageResource(R.drawable.battery_content_view_20);
        } else if (percentage < 60) {
            mContentView.setImageResource(R.drawable.battery_content_view_60);
        } else {
            mContentView.setImageResource(R.drawable.battery_content_view_100);
        }

        // Reads the laid-out width, which is 0 before the first layout pass, so call this after
        // layout or the content ends up 0 wide.
        int bodyViewWidth = mBodyView.getWidth();
        ViewGroup.LayoutParams contentLayoutParams = mContentView.getLayoutParams();
        // Multiplied before dividing so integer math keeps precision: 45% of a 200 px body gives
        // 9000 / 100 = 90 px.
        contentLayoutParams.width = percentage * bodyViewWidth / 100;
        mContentView.setLayoutParams(contentLayoutParams);

        mEnergyTv.setText(percentage + "%");
    }

    public void setDuration(String duration) {
        mDurationTv.setText(duration);
    }
}
