/*
 * Shows a labelled input row: a text label on the left and a DmssClearPasswordEditText on the
 * right. The constructor inflates the layout into this view, finds both children, computes
 * fallback sizes, reads label text, colors, sizes, hint, maximum length and left margin from XML
 * attributes, and showView applies them. Afterwards callers read the trimmed input with
 * getRightEtText, set it with setRightEtText, or take the edit text itself from getRightEt.
 */
package com.mm.android.care.common.widget.dhbasic;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.care.common.R;
import com.mm.android.care.common.utils.UIUtils;
import com.mm.android.care.common.widget.DmssClearPasswordEditText;

//Basic - 右侧内容是编辑框的view

public class DHBasicRightInputView extends RelativeLayout {

    /**
     * Children from the inflated layout, looked up once in initView.
     */
    private TextView mLeftTv;
    private DmssClearPasswordEditText mRightEt;

    /**
     * Attribute values; colors fall back to app color resources and sizes to the defaults set by
     * initDefaultAttr.
     */
    private String mLeftText;
    private int mLeftTextColor;
    private float mLeftTextSize;

    private int mRightEtTextColor;
    private int mRightEtHintTextColor;
    private float mRightEtTextSize;
    private int mRightEtMaxLength;
    private int mRightEtMarginLeft;
    private String mRightEtHintText;

    private float mDefaultLeftTextSize;
    private float mDefaultRightEtTextSize;
    private int mDefaultRightEtMaxLength;
    private int mDefaultRightEtMarginLeft;


    public DHBasicRightInputView(Context context) {
        this(context, null);
    }

    public DHBasicRightInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DHBasicRightInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.care_dh_basic_right_input_view, this, true);
        initView();

        // Must run before obtainStyledAttributes, because the default sizes, maximum length and
        // margin are passed below as fallback values.
        initDefaultAttr(context);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DHBasicRightInputView);
        mLeftText = a.getString(R.styleable.DHBasicRightInputView_dbiv_left_text);
        mLeftTextColor = a.getColor(R.styleable.DHBasicRightInputView_dbiv_left_text_color, getResources().getColor(R.color.color_common_all_tabbar_text_n));
        mLeftTextSize = a.getDimension(R.styleable.DHBasicRightInputView_dbiv_left_text_size, mDefaultLeftTextSize);
        mRightEtTextColor = a.getColor(R.styleable.DHBasicRightInputView_dbiv_right_et_text_color, getResources().getColor(R.color.color_common_level2_text));
        mRightEtTextSize = a.getDimension(R.styleable.DHBasicRightInputView_dbiv_right_et_text_size, mDefaultRightEtTextSize);
        // Without the attribute the edit text accepts at most 63 characters.
        mRightEtMaxLength = a.getInteger(R.styleable.DHBasicRightInputView_dbiv_right_et_max_length, mDefaultRightEtMaxLength);
        // getDimension returns pixels as a float and the cast truncates, so 10.7 px becomes a 10
        // px margin.
        mRightEtMarginLeft = (int)a.getDimension(R.styleable.DHBasicRightInputView_dbiv_right_et_margin_left, mDefaultRightEtMarginLeft);
        // May be null, in which case setHint below leaves the edit text with no hint.
        mRightEtHintText = a.getString(R.styleable.DHBasicRightInputView_dbiv_right_et_hint_text);
        mRightEtHintTextColor = a.getColor(R.styleable.DHBasicRightInputView_dbiv_right_et_hint_text_color, getResources().getColor(R.color.color_common_main_text_30));
        a.recycle();

        showView();
    }

    private void initDefaultAttr(Context context){
        mDefaultLeftTextSize = UIUtils.dp2px(context, 15);
        mDefaultRightEtTextSize = UIUtils.dp2px(context, 15);
        mDefaultRightEtMarginLeft = 0;
        mDefaultRightEtMaxLength = 63;
    }

    private void initView() {
        mLeftTv = (TextView) findViewById(R.id.tv_left);
        mRightEt = (DmssClearPasswordEditText)findViewById(R.id.et_right);
    }

    private void showLeftTvView() {
        // Without label text the label is GONE and its color and size are not applied.
        if (mLeftText != null) {
            mLeftTv.setVisibility(VISIBLE);
            mLeftTv.setText(mLeftText);
            // The pixel value from getDimension goes straight to the paint, so no unit conversion
            // happens here.
            mLeftTv.getPaint().setTextSize(mLeftTextSize);
            mLeftTv.setTextColor(mLeftTextColor);
        } else {
            mLeftTv.setVisibility(GONE);
        }
    }

    private void showRightEtView(){
        if (mRightEt != null) {
            mRightEt.setVisibility(VISIBLE);
            mRightEt.setHint(mRightEtHintText);
            mRightEt.setHintTextColor(mRightEtHintTextColor);
            mRightEt.setTextColor(mRightEtTextColor);
            mRightEt.getPaint().setTextSize(mRightEtTextSize);
            // setFilters replaces any filters the edit text already had with this single length
            // filter; typed, pasted or setText input beyond mRightEtMaxLength characters is cut
            // off.
            mRightEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mRightEtMaxLength)});//设置规则

            // The cast to RelativeLayout.LayoutParams requires the edit text's parent to be a
            // RelativeLayout; any other parent throws ClassCastException here.
            ViewGroup.MarginLayoutParams layoutParams =(LayoutParams)mRightEt.getLayoutParams();
            // Sets only the left margin and resets top, right and bottom to 0, discarding margins
            // given in the layout XML.
            layoutParams.setMargins(mRightEtMarginLeft,0,0,0);
            mRightEt.setLayoutParams(layoutParams);
        }
    }

    private void showView() {
        showLeftTvView();
        showRightEtView();
    }

    /**
     * Returns the field in both branches; the result is null only when the layout has no et_right.
     */
    public View getRightEt(){
        if (mRightEt != null) {
            return mRightEt;
        }

        return null;
    }

    /**
     * Leading and trailing whitespace is removed, so an input of only spaces returns an empty
     * string.
     */
    public String getRightEtText(){
        return mRightEt.getText().toString().trim();
    }

    /**
     * Text longer than the configured maximum length is cut by the length filter.
     */
    public void setRightEtText(String text){
        if (mRightEt != null) {
            mRightEt.setText(text);
        }
    }
}
