/*
 * Provides a title bar made from an inflated layout with a left icon, left text, centre title,
 * right icon and right text. The two-argument constructor inflates the layout into this view,
 * caches the five children, then gives each child it found a click handler. Each handler passes
 * its own integer code to the single registered listener. The set methods choose which side views
 * are shown and fill them in, so a caller picks one arrangement per screen and can then adjust the
 * right text.
 */
package com.mm.android.care.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mm.android.care.common.R;

/**
 * Extends ConstraintLayout so the inflated children are laid out directly inside this view.
 */
public class CareCommonTitle extends ConstraintLayout {
    private TextView leftTv;
    private ImageView leftIv;
    private TextView title;
    private ImageView rightIv;
    private TextView rightTv;
    /**
     * Single callback for every child click; while it is null, clicks are ignored.
     */
    private OnCareClickListener listener;
    /**
     * Codes passed to the listener, one per clickable child, so a listener can switch on the value
     * it receives.
     */
    public static final int LEFT_IV_CLICK = 100;
    public static final int LEFT_TV_CLICK = 150;
    public static final int TITLE_CLICK = 200;
    public static final int RIGHT_IV_CLICK = 250;
    public static final int RIGHT_TV_CLICK = 300;

    /**
     * Receives the code of the tapped child, for example 250 after a tap on the right icon.
     */
    public interface OnCareClickListener {
        void onCommonTitleClick(int tag);
    }

    public CareCommonTitle(@NonNull Context context) {
        super(context);
    }

    public CareCommonTitle(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the layout's views to this title, which is why
        // findViewById below can find them.
        LayoutInflater.from(context).inflate(R.layout.care_common_title,
                this);
        // Must run before setClickListener, which only wires views already looked up and skips any
        // that were not found in the layout.
        initView();
        setClickListener();
    }

    private void initView(){
        leftIv = findViewById(R.id.iv_care_left);
        leftTv = findViewById(R.id.tv_care_left);
        title = findViewById(R.id.tv_care_title);
        rightIv = findViewById(R.id.iv_care_right);
        rightTv = findViewById(R.id.tv_care_right);
    }

    private void setClickListener(){
        if (leftIv != null){
            leftIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one registered after construction
                    // still receives clicks.
                    if (null != listener){
                        listener.onCommonTitleClick(LEFT_IV_CLICK);
                    }
                }
            });
        }
        if (leftTv != null){
            leftTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener){
                        listener.onCommonTitleClick(LEFT_TV_CLICK);
                    }
                }
            });
        }
        if (title != null){
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener){
                        listener.onCommonTitleClick(TITLE_CLICK);
                    }
                }
            });
        }
        if (rightIv != null){
            rightIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener){
                        listener.onCommonTitleClick(RIGHT_IV_CLICK);
                    }
                }
            });
        }
        if (rightTv != null){
            rightTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener){
                        listener.onCommonTitleClick(RIGHT_TV_CLICK);
                    }
                }
            });
        }
    }

    /**
     * Shows both icons and hides both side texts; titleText is a string resource id.
     */
    public void setLeftIvRightIv(int leftIvResource, int titleText,int rightIvResource){
        leftIv.setVisibility(VISIBLE);
        rightIv.setVisibility(VISIBLE);

        leftTv.setVisibility(GONE);
        rightTv.setVisibility(GONE);

        // A zero id leaves the left icon's current background in place.
        if (leftIvResource != 0){
            leftIv.setBackgroundResource(leftIvResource);
        }
        rightIv.setBackgroundResource(rightIvResource);
        title.setText(titleText);

    }
    /**
     * Same arrangement as the int overload below, but the title is given as a literal string
     * rather than a resource id.
     */
    public void setLeftIvRightTv(int leftIvResource, String titleText,int rightStringId){
        leftIv.setVisibility(VISIBLE);
        rightIv.setVisibility(GONE);

        leftTv.setVisibility(GONE);
        rightTv.setVisibility(VISIBLE);

        if (leftIvResource != 0){
            leftIv.setBackgroundResource(leftIvResource);
        }
        rightTv.setText(rightStringId);
        title.setText(titleText);
    }

    public void setLeftIvRightTv(int leftIvResource, int titleText, int rightStringId){
        leftIv.setVisibility(VISIBLE);
        rightIv.setVisibility(GONE);

        leftTv.setVisibility(GONE);
        rightTv.setVisibility(VISIBLE);

        if (leftIvResource != 0){
            leftIv.setBackgroundResource(leftIvResource);
        }
        rightTv.setText(rightStringId);
        title.setText(titleText);
    }

    /**
     * Hides all four side views, leaving only the title.
     */
    public void setOnlyTitle(int titleText){
        leftIv.setVisibility(GONE);

        leftTv.setVisibility(GONE);
        rightTv.setVisibility(GONE);
        rightIv.setVisibility(GONE);
        title.setText(titleText);
    }

    /**
     * Shows only the left icon beside the title; both right-hand views are hidden.
     */
    public void setLeftIvRightGone(int leftIvResource, int titleText){
        leftIv.setVisibility(VISIBLE);

        leftTv.setVisibility(GONE);
        rightTv.setVisibility(GONE);
        rightIv.setVisibility(GONE);
        if (leftIvResource != 0){
            leftIv.setBackgroundResource(leftIvResource);
        }
        title.setText(titleText);
    }

    /**
     * Replaces any earlier listener; passing null stops all callbacks.
     */
    public void setOnTitleClickListener(OnCareClickListener listener){
        this.listener = listener;
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE and changes only the right text, leaving the other
     * views as the last layout setter left them.
     */
    public void setRightTvVisibility(int visibility){
        rightTv.setVisibility(visibility);
    }
    /**
     * Sets the right text from a string resource id without changing its visibility, so after
     * setLeftIvRightIv or setOnlyTitle it stays hidden until setRightTvVisibility shows it.
     */
    public void setRightTv(int rightTvString){
        rightTv.setText(rightTvString);
    }
}
