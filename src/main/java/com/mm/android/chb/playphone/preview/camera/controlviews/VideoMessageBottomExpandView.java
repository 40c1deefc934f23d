/*
 * Provides a collapsible bottom strip for a door preview whose one action button opens the
 * leave-word page through a DoorPreviewPresenter, which must be set with setPresenter before any
 * tap. Tapping the arrow area toggles an ExpandView animation, notifies an optional ExpandListener
 * and swaps the arrow icon. onInterceptTouchEvent takes over gestures that end mostly vertical or
 * that move more than 100 pixels vertically, so such swipes do not reach the buttons as clicks.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.mm.android.chb.playmodule.base.BaseView;
import com.mm.android.chb.playmodule.mvp.presenter.DoorPreviewPresenter;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;

public class VideoMessageBottomExpandView extends BaseView {
    private ImageView expandArrow;
    private ExpandView expandView;
    private ExpandListener expandListener;
    private DoorPreviewPresenter presenter;
    private ImageView leaveWordButton;

    private int lastX;

    private int lastY;

    private int downX;

    private int downY;
    /**
     * Reset on ACTION_DOWN and set only at ACTION_UP, so taking over a gesture happens just as it
     * ends.
     */
    boolean interceptFlag = false;

    public VideoMessageBottomExpandView(Context context, @Nullable AttributeSet attrs) {
        super(context,attrs);
        init(context);
    }


    private void init(Context context) {
        LayoutInflater.from(context).inflate(com.mm.android.player.R.layout.mdss_door_videomessage_bottom_control_item_phone, this);
        initViews();
    }

    private void openLeaveWord() {
        // With no presenter set this throws a NullPointerException.
        presenter.openLeaveWordPage();
    }

    private void initViews() {
        leaveWordButton = (ImageView) findViewById(com.mm.android.player.R.id.leave_word_button);
        leaveWordButton.setOnClickListener(this);
        expandView = (ExpandView) findViewById(com.mm.android.player.R.id.play_expand_view);
        expandArrow = (ImageView) findViewById(com.mm.android.player.R.id.expand_arrow);
        findViewById(com.mm.android.player.R.id.expand_arrow_layout).setOnClickListener(this);
        // start collapsed
        if (!expandView.isExpand()) {
            // With the height forced to zero and no animation, the strip starts matching the
            // collapsed state that ExpandView reports.
            expandView.setViewHeight(expandView, 0);
        }
    }

    /**
     * The cast requires the button's parent to be a LinearLayout, or a ClassCastException is
     * thrown. requestLayout makes the zero left margin take effect on the next layout pass.
     */
    public void resetLeftMargin() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) leaveWordButton.getLayoutParams();
        layoutParams.leftMargin = 0;
        leaveWordButton.setLayoutParams(layoutParams);
        leaveWordButton.requestLayout();
    }

    /**
     * The listener is told before the animation starts. The arrow shows down while expanded and up
     * while collapsed.
     */
    public void setExpanded(boolean expanded) {
        if (expandListener != null) {
            expandListener.onExpand(expanded);
        }
        expandView.animateExpand(expanded);
        if (expanded) {
            expandArrow.setImageDrawable(getContext().getDrawable(com.mm.android.player.R.drawable.bottom_arrow_down));
        } else {
            expandArrow.setImageDrawable(getContext().getDrawable(com.mm.android.player.R.drawable.bottom_arrow_up));
        }
    }

    public void setPresenter(DoorPreviewPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onClick(View v) {
        LogHelper.d("DOOR PREVIEW", "enter PlayBottomControlView.onClick...", null);
        int id = v.getId();
        if (id == com.mm.android.player.R.id.leave_word_button) {
            openLeaveWord();
        } else if (id == com.mm.android.player.R.id.expand_arrow || id == com.mm.android.player.R.id.expand_arrow_layout) {
            // Either the arrow image or its surrounding layout toggles the strip, based on the
            // state ExpandView reports now.
            setExpanded(!expandView.isExpand());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        LogUtil.d("PlayBottomExpandView", "onInterceptTouchEvent " + ev.getAction());
        int x = 0;
        int y = 0;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                interceptFlag = false;
                lastX = (int) ev.getRawX();
                downX = lastX;
                downY = lastY = (int) ev.getRawY();
                x = (int) ev.getRawX();
                y = (int) ev.getRawY();
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                float upx = ev.getRawX();
                float upy = ev.getRawY();
                // intercept mostly vertical or long vertical gestures
                if (Math.abs(upx - downX) < Math.abs(upy - downY) || Math.abs(upy - downY) > 100) {
                    // Example: down at (100,600) and up at (130,560) give dx 30 and dy 40, which
                    // is mostly vertical, so the gesture is intercepted. Up at (300,590) gives dx
                    // 200 and dy 10, so the tap reaches the child.
                    interceptFlag = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                x = (int) ev.getRawX();
                y = (int) ev.getRawY();
                lastX = x;
                lastY = y;
                break;
        }
        return interceptFlag;
    }

    public void setExpandListener(ExpandListener listener) {
        this.expandListener = listener;
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE, and does nothing if the button has not been found.
     */
    public void setLeaveWordVisibility(int visibility){
        if(leaveWordButton!=null){
            leaveWordButton.setVisibility(visibility);
        }
    }


}
