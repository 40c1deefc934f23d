/*
 * Shows password strength as three colored bar segments, each with a label beneath it, built from
 * an inflated layout. The constructors inflate the layout and cache the six child views. Callers
 * then drive the display through updateBar with a numeric score and through setTextStrVisible for
 * the labels. Both methods read the cached views, so they rely on the layout providing every
 * looked-up id.
 */
package com.mm.android.care.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.android.care.common.R;

/**
 * 用于密码强度设置的进度条View
 *
 * Function：
 * 共有三个色块构成，通过设置显示的色块的颜色，可以构造出红色，黄色，蓝色三个强度。
 * 可通过{@link #setTextStrVisible(boolean)}决定是否显示下面的文字。
 * 可设置Progress直接根据给定的强度显示颜色
 */
public class PwdStrengthBar extends LinearLayout {
    private TextView mRedBar;
    private TextView mYellowBar;
    private TextView mBlueBar;
    private TextView mTvRedBar;
    private TextView mTvYellowBar;
    private TextView mTvBlueBar;

    public PwdStrengthBar(Context context) {
        this(context, null);
    }

    public PwdStrengthBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PwdStrengthBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Inflating with this as the root attaches the layout's children directly to this
        // LinearLayout, and the returned view is this layout itself, so the lookups below search
        // its children.
        View view = layoutInflater.inflate(R.layout.dmss_pwd_strength_bar, this);
        mRedBar = view.findViewById(R.id.pwd_strength_bar_red);
        mYellowBar = view.findViewById(R.id.pwd_strength_bar_yellow);
        mBlueBar = view.findViewById(R.id.pwd_strength_bar_blue);
        mTvRedBar = view.findViewById(R.id.tv_pwd_strength_bar_red);
        mTvYellowBar = view.findViewById(R.id.tv_pwd_strength_bar_yellow);
        mTvBlueBar = view.findViewById(R.id.tv_pwd_strength_bar_blue);
    }

    /**
     * 设置文字的显隐状态，三个文字状态都一样
     *
     * @param visible
     */
    public void setTextStrVisible(boolean visible) {
        // Labels use GONE rather than INVISIBLE, so hiding them frees their space and the bar's
        // height can shrink.
        mTvRedBar.setVisibility(visible ? VISIBLE : GONE);
        mTvYellowBar.setVisibility(visible ? VISIBLE : GONE);
        mTvBlueBar.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 根据传入progress直接更新颜色
     *
     * @param progress 大于等于70三块全亮，50-69亮两块，1-49亮一块，小于等于0全不亮
     */
    public void updateBar(int progress) {
        // Thresholds are checked from highest down, so each score falls into exactly one branch;
        // for example 55 fails the first test and takes the second.
        if (progress >= 70) {
            mRedBar.setBackgroundColor(getResources().getColor(R.color.color_common_control_normal_video_bg));
            mYellowBar.setBackgroundColor(getResources().getColor(R.color.color_common_control_normal_video_bg));
            mBlueBar.setBackgroundColor(getResources().getColor(R.color.color_common_control_normal_video_bg));
        } else if (progress >= 50) {
            mRedBar.setBackgroundColor(getResources().getColor(R.color.color_common_control_motion_detect_video_bg));
            mYellowBar.setBackgroundColor(getResources().getColor(R.color.color_common_control_motion_detect_video_bg));
            // Here only the third segment gets color_common_all_picture_function_bg, the same
            // color every segment gets in the last branch, so it reads as unlit.
            mBlueBar.setBackgroundColor(getResources().getColor(R.color.color_common_all_picture_function_bg));
        } else if (progress > 0) {
            mRedBar.setBackgroundColor(getResources().getColor(R.color.color_common_control_alarm_video_bg));
            mYellowBar.setBackgroundColor(getResources().getColor(R.color.color_common_all_picture_function_bg));
            mBlueBar.setBackgroundColor(getResources().getColor(R.color.color_common_all_picture_function_bg));
        } else {
            // Zero and negative scores both land here.
            mRedBar.setBackgroundColor(getResources().getColor(R.color.color_common_all_picture_function_bg));
            mYellowBar.setBackgroundColor(getResources().getColor(R.color.color_common_all_picture_function_bg));
            mBlueBar.setBackgroundColor(getResources().getColor(R.color.color_common_all_picture_function_bg));
        }
    }

}
