/*
 * Shows a three-segment password strength meter. The constructors inflate
 * R.layout.pwd_strength_bar into this LinearLayout and keep the three segment TextViews. updateBar
 * then recolours the segments from a numeric score: higher scores switch more segments from the
 * shared idle colour to their own colour.
 */
package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.android.mobilecommon.R;

public class PwdStrengthBar extends LinearLayout {
    /**
     * Looked up once in initView. updateBar only changes their background colours, so the inflated
     * layout must contain all three ids.
     */
    private TextView mRedBar;
    private TextView mYellowBar;
    private TextView mBlueBar;

    public PwdStrengthBar(Context context) {
        this(context, null);
    }

    public PwdStrengthBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so inflation and lookup happen once per instance.
     */
    public PwdStrengthBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    private void initView(Context context, AttributeSet attrs){
        // With this as the root the layout is attached to the bar, and the returned view is the
        // bar itself, so the lookups below search the inflated children.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.pwd_strength_bar, this);

        mRedBar = (TextView) rootView.findViewById(R.id.pwd_strength_bar_red);
        mYellowBar = (TextView) rootView.findViewById(R.id.pwd_strength_bar_yellow);
        mBlueBar = (TextView) rootView.findViewById(R.id.pwd_strength_bar_blue);
    }

    /**
     * Picks one of three colour sets by threshold. A score of 70 or more gives each segment its
     * own colour. A score of 50 to 69 turns mBlueBar to the idle colour. Anything lower, including
     * negatives, leaves only mRedBar coloured. For example, 65 fails the first test and passes the
     * second, so two segments are coloured.
     */
    public void updateBar(int strength){
        if(strength >= 70){
            mRedBar.setBackgroundColor(getResources().getColor(R.color.color_common_control_alarm_video_bg));
            mYellowBar.setBackgroundColor(getResources().getColor(R.color.color_common_control_motion_detect_video_bg));
            mBlueBar.setBackgroundColor(getResources().getColor(R.color.color_common_control_normal_video_bg));
        }else if(strength >= 50){
            mRedBar.setBackgroundColor(getResources().getColor(R.color.color_common_control_alarm_video_bg));
            mYellowBar.setBackgroundColor(getResources().getColor(R.color.color_common_control_motion_detect_video_bg));
            mBlueBar.setBackgroundColor(getResources().getColor(R.color.color_common_all_picture_function_bg));
        }else{
            mRedBar.setBackgroundColor(getResources().getColor(R.color.color_common_control_alarm_video_bg));
            mYellowBar.setBackgroundColor(getResources().getColor(R.color.color_common_all_picture_function_bg));
            mBlueBar.setBackgroundColor(getResources().getColor(R.color.color_common_all_picture_function_bg));
        }
    }
}
