/*
 * Builds a row with a left label and, on the right, a text, an icon and a loading view that stands
 * in for both while something loads. The constructor inflates the layout into this view, finds the
 * four children, reads text, colors, sizes, margins, an optional maximum width, the icon and the
 * initial loading flag from XML attributes, then showView applies them. The public setters switch
 * the right side between a loading state where only the loading view shows, a result text or icon,
 * and a failure message. Several setters start with showLoadingAnim(false), which hides the
 * loading view and makes both the right text and the right icon visible again.
 */
package com.mm.android.care.common.widget.dhbasic;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mm.android.care.common.R;
import com.mm.android.care.common.utils.UIUtils;

//Basic - 带文字跟图标的view

public class DHBasicTextView extends RelativeLayout {

    /**
     * mRightPb is a plain View found by id pb_right; showLoadingAnim needs its layout params to be
     * ConstraintLayout params.
     */
    private TextView mLeftTv;
    private TextView mRightTv;
    private ImageView mRightIv;
    private View mRightPb;

    private String mLeftText;
    private int mLeftTextColor;
    private float mLeftTextSize;
    private String mRightText;
    private int mRightTextColor;
    private float mRightTextSize;
    private Drawable mRightIconSrc;
    private float mRightIconWidth;
    private float mRightIconHeight;
    /**
     * Initial loading state taken from XML; false unless the attribute sets it.
     */
    private boolean mShowRightLoading;
    private int mRightTextMarginRight;
    private int mRightLoadingMarginRight;

    private float mDefaultLeftTextSize;
    private float mDefaultRightTextSize;
    private float mDefaultRightIconWidth;
    private float mDefaultRightIconHeight;
    private float mDefaultRightTextMarginRight;
    private float mDefaultRightLoadingMarginRight;

    public interface OnRightIconClickListener {
        void onRightIconClick(View view);
    }

    public DHBasicTextView(Context context) {
        this(context, null);
    }

    public DHBasicTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DHBasicTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.care_dh_basic_text_view, this, true);
        initView();

        // Must run before the reads below, which pass these defaults, including the false in
        // mShowRightLoading, as fallback values.
        initDefaultAttr(context);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DHBasicTextView);
        mLeftText = a.getString(R.styleable.DHBasicTextView_dbtv_left_text);
        mLeftTextColor = a.getColor(R.styleable.DHBasicTextView_dbtv_left_text_color, getResources().getColor(R.color.color_common_all_tabbar_text_n));
        mLeftTextSize = a.getDimension(R.styleable.DHBasicTextView_dbtv_left_text_size, mDefaultLeftTextSize);
        mRightText = a.getString(R.styleable.DHBasicTextView_dbtv_right_text);
        mRightTextColor = a.getColor(R.styleable.DHBasicTextView_dbtv_right_text_color, getResources().getColor(R.color.color_common_level2_text));
        mRightTextSize = a.getDimension(R.styleable.DHBasicTextView_dbtv_right_text_size, mDefaultRightTextSize);
        mRightTextMarginRight = (int)a.getDimension(R.styleable.DHBasicTextView_dbtv_right_text_margin_right, mDefaultRightTextMarginRight);
        int mRightTextMaxWidth = a.getInt(R.styleable.DHBasicTextView_dbtv_right_text_max_width, 0);
        if (mRightTextMaxWidth != 0) {
            mRightTv.setMaxLines(1);
            mRightTv.setEllipsize(TextUtils.TruncateAt.END);
            mRightTv.setMaxWidth(mRightTextMaxWidth);
        }

        mRightIconSrc = a.getDrawable(R.styleable.DHBasicTextView_dbtv_right_icon_src);
        mRightIconWidth = a.getDimension(R.styleable.DHBasicTextView_dbtv_right_icon_width, mDefaultRightIconWidth);
        mRightIconHeight = a.getDimension(R.styleable.DHBasicTextView_dbtv_right_icon_height, mDefaultRightIconHeight);
        mShowRightLoading = a.getBoolean(R.styleable.DHBasicTextView_dbtv_right_show_loading, mShowRightLoading);
        mRightLoadingMarginRight = (int)a.getDimension(R.styleable.DHBasicTextView_dbtv_right_loading_margin_right, mDefaultRightLoadingMarginRight);
        a.recycle();

        showView();
    }

    private void initDefaultAttr(Context context){
        mDefaultLeftTextSize = UIUtils.dp2px(context, 15);
        mDefaultRightTextSize = UIUtils.dp2px(context, 15);
        mDefaultRightIconWidth = UIUtils.dp2px(context, 34);
        mDefaultRightIconHeight = UIUtils.dp2px(context, 34);
        mDefaultRightTextMarginRight = UIUtils.dp2px(context, 0);
        mDefaultRightLoadingMarginRight = UIUtils.dp2px(context, 0);
        mShowRightLoading = false;
    }

    private void initView() {
        mLeftTv = (TextView) findViewById(R.id.tv_left);
        mRightTv = (TextView) findViewById(R.id.tv_right);
        mRightIv = (ImageView) findViewById(R.id.iv_right);
        mRightPb = findViewById(R.id.pb_right);
    }

    /**
     * The float pixel sizes are truncated to int, so 101.9 px becomes 101; the layout params of an
     * inflated child are non-null here.
     */
    private void setRightIconLayoutParams(){
        ViewGroup.LayoutParams layoutP = mRightIv.getLayoutParams();
        layoutP.width = (int)mRightIconWidth;
        layoutP.height = (int)mRightIconHeight;
        mRightIv.setLayoutParams(layoutP);
    }

    private void showLeftTvView() {
        if (mLeftText != null) {
            mLeftTv.setVisibility(VISIBLE);
            mLeftTv.setText(mLeftText);
            mLeftTv.getPaint().setTextSize(mLeftTextSize);
            mLeftTv.setTextColor(mLeftTextColor);
        } else {
            mLeftTv.setVisibility(GONE);
        }
    }

    /**
     * The cast requires pb_right to sit directly in a ConstraintLayout, and the right margin is
     * re-applied on every call. Showing hides the text and icon; hiding makes both visible whether
     * or not they have content.
     */
    private void showLoadingAnim(boolean isShow) {
        ViewGroup.MarginLayoutParams layoutParams =(ConstraintLayout.LayoutParams) mRightPb.getLayoutParams();
        layoutParams.setMargins(0,0,mRightLoadingMarginRight,0);
        mRightPb.setLayoutParams(layoutParams);
        if(isShow){
            mRightPb.setVisibility(VISIBLE);
            mRightTv.setVisibility(GONE);
            mRightIv.setVisibility(GONE);
        } else {
            mRightPb.setVisibility(GONE);
            if(mRightTv != null) {
                mRightTv.setVisibility(VISIBLE);
            }
            if(mRightIv != null) {
                mRightIv.setVisibility(VISIBLE);
            }
        }
    }

    private void showRightIvView() {
        // Without an icon attribute the icon keeps the drawable and size given in the layout.
        if (mRightIconSrc != null) {
            mRightIv.setImageDrawable(mRightIconSrc);
            setRightIconLayoutParams();
        }
    }

    private void showRightTvView() {
        // Size, color and margin are applied even when there is no right text, so text shown later
        // by setRightTvViewText uses these settings.
        mRightTv.getPaint().setTextSize(mRightTextSize);
        mRightTv.setTextColor(mRightTextColor);
        ViewGroup.MarginLayoutParams layoutParams =(ConstraintLayout.LayoutParams) mRightTv.getLayoutParams();
        // Only the right margin is set; the other margins are reset to 0.
        layoutParams.setMargins(0,0,mRightTextMarginRight,0);
        mRightTv.setLayoutParams(layoutParams);
        if (mRightText != null) {
            mRightTv.setVisibility(VISIBLE);
            mRightTv.setText(mRightText);
        } else {
            mRightTv.setVisibility(GONE);
        }
    }

    /**
     * showLoadingAnim runs last; with loading off it sets the right text and icon VISIBLE,
     * overriding the GONE that showRightTvView set for a missing right text.
     */
    private void showView() {
        showLeftTvView();
        showRightTvView();
        showRightIvView();
        showLoadingAnim(mShowRightLoading);
    }

    /**
     * Reports the selected state last set through setRightIvSelect; false when there is no icon
     * view.
     */
    public boolean getRightIvSelect(){
        if (mRightIv != null) {
            return mRightIv.isSelected();
        }

        return false;
    }

    public View getRightIvView(){
        if (mRightIv != null) {
            return mRightIv;
        }

        return null;
    }

    public View getRightTvView(){
        if (mRightTv != null) {
            return mRightTv;
        }

        return null;
    }

    /**
     * A non-null text also leaves the loading state, which shows the right text and icon; null
     * hides only the label.
     */
    public void setLeftText(String hintStr){
        if (mLeftTv == null) {
            return;
        }

        if (hintStr != null) {
            showLoadingAnim(false);
            mLeftTv.setVisibility(VISIBLE);
            mLeftTv.setText(hintStr);
        } else {
            mLeftTv.setVisibility(GONE);
        }
    }

    /**
     * The value goes straight to setTextColor, so it must be a resolved color int such as
     * 0xFF333333, not a resource id.
     */
    public void setLeftTextColor(int colorId){
        if (mLeftTv == null) {
            return;
        }

        mLeftTv.setTextColor(colorId);
    }

    /**
     * Failure display: loading stops, the icon is hidden and the message appears in the
     * color_common_default_main_bg color, which stays on the right text for later calls. Null
     * hides only the right text and leaves the loading view and icon as they were.
     */
    public void setLoadFailMsg(String hintStr){
        if (mRightTv == null) {
            return;
        }

        if (hintStr != null) {
            showLoadingAnim(false);
            mRightIv.setVisibility(View.GONE);
            mRightTv.setVisibility(VISIBLE);
            mRightTv.setTextColor(getResources().getColor(R.color.color_common_default_main_bg));
            mRightTv.setText(hintStr);
        } else {
            mRightTv.setVisibility(GONE);
        }
    }

    /**
     * Ignored when there is no right text view; otherwise hides the text and icon and shows the
     * loading view.
     */
    public void setLoading(){
        if (mRightTv != null) {
            mRightTv.setVisibility(View.GONE);
            showLoadingAnim(true);
        }
    }

    /**
     * Each call replaces the previous listener; a null argument still installs a listener that
     * does nothing. The callback receives the icon view.
     */
    public void setRightIconClickListener(OnRightIconClickListener rightIconClickListener) {
        if (mRightIv != null) {
            mRightIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rightIconClickListener != null) {
                        rightIconClickListener.onRightIconClick(mRightIv);
                    }
                }
            });
        }
    }

    /**
     * Leaves the loading state, which also shows the right text, before setting the flag that
     * getRightIvSelect reads back.
     */
    public void setRightIvSelect(boolean select){
        if (mRightIv != null) {
            showLoadingAnim(false);
            mRightIv.setSelected(select);
        }
    }

    /**
     * Leaves loading, shows both text and icon, then sets the resource and re-applies the
     * configured icon size; when the icon view is missing the right text is hidden instead.
     */
    public void setRightIvViewIcon(int drawableId) {
        if (mRightIv != null) {
            showLoadingAnim(false);
            mRightTv.setVisibility(View.VISIBLE);
            mRightIv.setImageResource(drawableId);
            setRightIconLayoutParams();
        } else {
            mRightTv.setVisibility(View.GONE);
        }

    }

    /**
     * A non-null text leaves the loading state; null hides the right text without touching the
     * loading view or icon.
     */
    public void setRightTvViewText(String hintStr) {
        if (mRightTv == null) {
            return;
        }

        if (hintStr != null) {
            showLoadingAnim(false);
            mRightTv.setVisibility(VISIBLE);
            mRightTv.setText(hintStr);
        } else {
            mRightTv.setVisibility(GONE);
        }
    }

    /**
     * Checks only mRightIconSrc from XML, so an icon set only through setRightIvViewIcon is hidden
     * even when isShow is true.
     */
    public void showRightIvView(boolean isShow) {
        if (mRightIconSrc != null && isShow) {
            mRightIv.setVisibility(VISIBLE);
        }else{
            mRightIv.setVisibility(GONE);
        }
    }
}
