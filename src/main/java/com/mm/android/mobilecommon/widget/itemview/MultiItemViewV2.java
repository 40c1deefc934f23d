package com.mm.android.mobilecommon.widget.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A menu entry of the play screen's side menus (fish eye, multi-window, rule, traffic): a row with the
 * entry's title on the left and its switch icon on the right. A tap on the icon switches the entry; while
 * the device answers, a spinner stands in the icon's place.
 */
public class MultiItemViewV2 extends LinearLayout {

    private final TextView leftText;
    private final ImageView rightIcon;
    private final ProgressBar rightLoading;

    public MultiItemViewV2(Context context) {
        this(context, null);
    }

    public MultiItemViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftText = new TextView(context);
        addView(leftText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightIcon = new ImageView(context);
        addView(rightIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        rightLoading = new ProgressBar(context);
        rightLoading.setVisibility(GONE);
        addView(rightLoading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        showSelected(false);
    }

    public void setLeftText(CharSequence text) {
        leftText.setText(text);
    }

    public void setRightIconClickListener(View.OnClickListener listener) {
        rightIcon.setOnClickListener(listener);
    }

    /**
     * Shows the spinner in the icon's place until stopRightIconLoading; the state asked for
     * (on or off) shows once the answer sets the row's selection.
     */
    public void playRightIconLoading(boolean on) {
        rightIcon.setVisibility(GONE);
        rightLoading.setVisibility(VISIBLE);
    }

    public void stopRightIconLoading() {
        rightLoading.setVisibility(GONE);
        rightIcon.setVisibility(VISIBLE);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        showSelected(selected);
    }

    private void showSelected(boolean selected) {
        if (rightIcon != null) {
            rightIcon.setImageResource(selected ? android.R.drawable.checkbox_on_background
                    : android.R.drawable.checkbox_off_background);
        }
    }
}
