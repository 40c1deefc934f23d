/*
 * A row view with a left label and, on the right, a text view, an icon and a loading view, all
 * inflated from a layout into this RelativeLayout. The constructor runs in a fixed order: it looks
 * up the child views, computes pixel defaults, reads XML attributes into fields using those
 * defaults as fallbacks, then applies everything once through showView. After that, the public
 * setters change the child views directly. Most of them first call showLoadingAnim(false), which
 * hides the loading view and makes both right views visible before the setter applies its own
 * visibility. The right-side children's layout params are cast to ConstraintLayout.LayoutParams to
 * set their right margins.
 */
package com.mm.android.mobilecommon.widget.dhbasic;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.utils.UIUtils;

/**
 * @title核心依赖库私有View-自定义通用TextView
 * 该自定义View左右布局，左侧为TextView，右侧为ImageView或TextView
 * @describe 支持左侧TextView/右侧TextView/右侧ImageView的文字、提示语、Icon传入、设置 /点击事件监听
 */

public class DHBasicTextView extends RelativeLayout {

    private String mLeftText; //左侧TextView文字
    private int mLeftTextColor; //左侧TextView文字颜色
    private float mLeftTextSize; //左侧TextView文字大小

    private String mRightText; //右侧文字样式的TextView，设置文字
    private int mRightTextColor; //右侧文字样式的TextView，设置文字颜色
    private float mRightTextSize; //右侧文字样式的TextView，设置文字大小
    /**
     * Right margin in pixels, passed to setMargins; it is truncated from the float dimension read
     * in the constructor.
     */
    private int mRightTextMarginRight; //右侧文字样式的TextView，设置相对父容器的右边约束

    private int mRightLoadingMarginRight; //右侧文字样式的TextView，设置加载动画相对父容器的右边约束
    /**
     * initDefaultAttr sets this to false before the attributes are read, and that value is the
     * fallback when the loading attribute is absent.
     */
    private boolean mShowRightLoading; //右侧文字样式的TextView是否显示加载动画

    private Drawable mRightIconSrc; //右侧图标样式的ImageView，设置图标的Drawable
    private float mRightIconWidth; //右侧图标样式的ImageView，设置图标的宽
    private float mRightIconHeight; //右侧图标样式的ImageView，设置图标的高

    /**
     * These defaults are pixel values from UIUtils.dp2px for this context; they are used only as
     * attribute fallbacks in the constructor.
     */
    private float mDefaultLeftTextSize; //默认左侧TextView文字大小
    private float mDefaultRightTextSize; //默认右侧文字样式的TextView文字大小
    private float mDefaultRightIconWidth; //默认右侧图标样式的ImageView图标宽度
    private float mDefaultRightIconHeight; //默认右侧图标样式的ImageView图标高度
    private float mDefaultRightTextMarginRight; //默认右侧文字样式的TextView相对父容器的右边约束
    private float mDefaultRightLoadingMarginRight; //默认右侧添加加载动画相对父容器的右边约束

    private TextView mLeftTv;  //左侧TextView
    private TextView mRightTv; //右侧文字样式的TextView
    private ImageView mRightIv; //右侧图标样式的ImageView
    /**
     * Kept as a plain View because only its visibility and layout params are changed.
     */
    private View mRightPb; //右侧文字样式TextView对应的加载动画

    //右侧图标样式的ImageView点击监听
    public interface OnRightIconClickListener {
        void onRightIconClick(View v);
    }

    public DHBasicTextView(Context context) {
        this(context, null);
    }

    public DHBasicTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DHBasicTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //添加布局
        LayoutInflater.from(context).inflate(R.layout.dh_basic_text_view, this, true);
        //初始化View元素
        initView();
        //初始化DHBasicTextView的默认属性
        initDefaultAttr(context);
        //处理传入DHBasicTextView属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DHBasicTextView);
        // getString returns null when the attribute is not set, and showLeftTvView then hides the
        // left label.
        mLeftText = ta.getString(R.styleable.DHBasicTextView_dbtv_left_text);
        mLeftTextColor = ta.getColor(R.styleable.DHBasicTextView_dbtv_left_text_color, getResources().getColor(R.color.color_common_all_tabbar_text_n));
        mLeftTextSize = ta.getDimension(R.styleable.DHBasicTextView_dbtv_left_text_size, mDefaultLeftTextSize);

        mRightText = ta.getString(R.styleable.DHBasicTextView_dbtv_right_text);
        mRightTextColor = ta.getColor(R.styleable.DHBasicTextView_dbtv_right_text_color, getResources().getColor(R.color.color_common_level2_text));
        mRightTextSize = ta.getDimension(R.styleable.DHBasicTextView_dbtv_right_text_size, mDefaultRightTextSize);
        // getDimension returns a float in pixels; the int cast drops the fraction, so 12.75px
        // becomes a 12px margin.
        mRightTextMarginRight = (int) ta.getDimension(R.styleable.DHBasicTextView_dbtv_right_text_margin_right, mDefaultRightTextMarginRight);

        // Null when the attribute is absent; showRightIvView then leaves the icon's drawable and
        // size untouched, and showRightIvView(boolean) will never show it.
        mRightIconSrc = ta.getDrawable(R.styleable.DHBasicTextView_dbtv_right_icon_src);
        mRightIconWidth = ta.getDimension(R.styleable.DHBasicTextView_dbtv_right_icon_width, mDefaultRightIconWidth);
        mRightIconHeight = ta.getDimension(R.styleable.DHBasicTextView_dbtv_right_icon_height, mDefaultRightIconHeight);

        mShowRightLoading = ta.getBoolean(R.styleable.DHBasicTextView_dbtv_right_show_loading, mShowRightLoading);
        mRightLoadingMarginRight = (int) ta.getDimension(R.styleable.DHBasicTextView_dbtv_right_loading_margin_right, mDefaultRightLoadingMarginRight);

        // Every attribute is read before recycle, since a TypedArray must not be used once
        // recycled.
        ta.recycle();
        //处理元素显示逻辑，包括文字、提示语、图标显示等
        showView();
    }


    /**
     * 初始化View元素，分别为左侧TextView，右侧TextView、ImageView及右侧TextView对应的加载动画
     */
    private void initView() {
        mLeftTv = (TextView) findViewById(R.id.tv_left);
        mRightTv = (TextView) findViewById(R.id.tv_right);
        mRightIv = (ImageView) findViewById(R.id.iv_right);
        mRightPb = findViewById(R.id.pb_right);
    }//end initView()


    /**
     * 初始化DHBasicTextView的默认属性
     *
     * @param context
     */
    private void initDefaultAttr(Context context) {
        mDefaultLeftTextSize = UIUtils.dp2px(context, 15f);
        mDefaultRightTextSize = UIUtils.dp2px(context, 15f);

        mDefaultRightIconWidth = UIUtils.dp2px(context, 34f);
        mDefaultRightIconHeight = UIUtils.dp2px(context, 34f);

        mDefaultRightTextMarginRight = UIUtils.dp2px(context, 0f);
        mDefaultRightLoadingMarginRight = UIUtils.dp2px(context, 0f);

        mShowRightLoading = false;
    }


    /**
     * 处理元素显示逻辑，包括文字、提示语、图标显示等
     */
    private void showView() {
        //处理左侧TextView
        showLeftTvView();
        //处理右侧文字样式的TextView
        showRightTvView();
        //处理右侧图标样式的ImageView
        showRightIvView();
        //显示加载动画处理
        showLoadingAnim(mShowRightLoading);
    }//end showView()

    /**
     * 显示加载动画处理
     */
    private void showLoadingAnim(boolean isShow) {
        // The margin is reapplied on every call, whether the loading view is being shown or
        // hidden.
        ConstraintLayout.LayoutParams mLp = (ConstraintLayout.LayoutParams) mRightPb.getLayoutParams();
        mLp.setMargins(0, 0, mRightLoadingMarginRight, 0);
        mRightPb.setLayoutParams(mLp);
        // Showing the loading view hides both right views. Hiding it makes both right views
        // visible, so callers that need one of them hidden set that afterwards.
        if (isShow) {
            mRightPb.setVisibility(VISIBLE);
            mRightTv.setVisibility(GONE);
            mRightIv.setVisibility(GONE);
        } else {
            mRightPb.setVisibility(GONE);
            if (null != mRightTv)
                mRightTv.setVisibility(VISIBLE);
            if (null != mRightIv)
                mRightIv.setVisibility(VISIBLE);
        }
    }//end showLoadingAnim(boolean)

    /**
     * 处理左侧TextView
     */
    private void showLeftTvView() {
        // Only null hides the label; an empty string keeps it visible with no text.
        if (mLeftText != null) {
            mLeftTv.setVisibility(View.VISIBLE);
            mLeftTv.setText(mLeftText);
            // The size goes straight to the paint as a raw pixel value, matching the pixel
            // dimension read from the attributes.
            mLeftTv.getPaint().setTextSize(mLeftTextSize);
            mLeftTv.setTextColor(mLeftTextColor);
        } else {
            mLeftTv.setVisibility(View.GONE);
        }
    }//end showLeftTvView()

    /**
     * 处理右侧文字样式的TextView
     */
    private void showRightTvView() {
        // Size, color and margin are applied even when there is no text, so text set later through
        // setRightTvViewText uses this styling.
        mRightTv.getPaint().setTextSize(mRightTextSize);
        mRightTv.setTextColor(mRightTextColor);

        ConstraintLayout.LayoutParams mightTvLayoutParams = (ConstraintLayout.LayoutParams) mRightTv.getLayoutParams();
        mightTvLayoutParams.setMargins(0, 0, mRightTextMarginRight, 0);
        mRightTv.setLayoutParams(mightTvLayoutParams);

        if (mRightText != null) {
            mRightTv.setVisibility(View.VISIBLE);
            mRightTv.setText(mRightText);
        } else {
            mRightTv.setVisibility(View.GONE);
        }
    }//end showRightTvView()

    /**
     * 处理右侧图标样式的ImageView，包括宽、高设置以及图标设置
     */
    private void showRightIvView() {
        // Without an icon attribute, neither the drawable nor the icon size is applied.
        if (mRightIconSrc != null) {
            mRightIv.setImageDrawable(mRightIconSrc);
            setRightIconLayoutParams();
        }
    }//end showRightIvView()

    /**
     * 获取右侧图标样式的ImageView当前是否处于被选中的状态
     *
     * @return 是否处于被选中状态，true：被选中，false：未被选中
     */
    public boolean getRightIvSelect() {
        // Returns false when the image view could not be found in the inflated layout.
        if (null != mRightIv)
            return mRightIv.isSelected();
        return false;
    }

    /**
     * 获取当前右侧图标样式的ImageView
     *
     * @return 当前右侧图标样式的ImageView
     */
    public View getRightIvView() {
        if (null != mRightIv)
            return mRightIv;
        return null;
    }

    /**
     * 获取当前右侧文字样式的TextView
     *
     * @return 当前右侧文字样式的TextView
     */
    public View getRightTvView() {
        if (null != mRightTv)
            return mRightTv;
        return null;
    }

    /**
     * 设置左侧TextView的文字
     *
     * @param leftText 左侧TextView的文字
     */
    public void setLeftText(String leftText) {
        if (null == mLeftTv) return;
        if (leftText != null) {
            // Any loading state started by setLoading ends here, even though only the left label
            // changes.
            showLoadingAnim(false);
            mLeftTv.setVisibility(VISIBLE);
            mLeftTv.setText(leftText);
        } else {
            mLeftTv.setVisibility(GONE);
        }
    }

    /**
     * 设置左侧TextView的文字颜色
     *
     * @param textColor 左侧TextView的文字颜色
     */
    public void setLeftTextColor(int textColor) {
        if (null == mLeftTv) return;
        mLeftTv.setTextColor(textColor);
    }

    /**
     * 设置当前右侧文字样式的TextView加载失败时显示的文字
     *
     * @param text 当前列表右侧文字样式的TextView加载失败时显示的文字
     */
    public void setLoadFailMsg(String text) {
        if (null == mRightTv) return;
        if (text != null) {
            showLoadingAnim(false);
            // The icon is hidden and the text color is replaced by a fixed resource color. Later
            // setRightTvViewText calls do not restore the original color.
            mRightIv.setVisibility(View.GONE);
            mRightTv.setVisibility(View.VISIBLE);
            mRightTv.setTextColor(getResources().getColor(R.color.color_common_default_main_bg));
            mRightTv.setText(text);
        } else {
            mRightTv.setVisibility(GONE);
        }
    }

    /**
     * 设置右侧文字样式的TextView加载动画
     */
    public void setLoading() {
        if (null == mRightTv) return;
        // The loading view stays up until a setter that calls showLoadingAnim(false) runs.
        mRightTv.setVisibility(GONE);
        showLoadingAnim(true);
    }

    /**
     * 设置右侧图标样式的ImageView的点击监听器
     *
     * @param rightIconClickListener 右侧图标样式的ImageView的点击监听器
     */
    public void setRightIconClickListener(final OnRightIconClickListener rightIconClickListener) {
        if (null != mRightIv) {
            // Each call replaces the previous click listener. The callback always receives
            // mRightIv rather than the clicked view argument.
            mRightIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener still installs a handler, so clicks are consumed but nothing
                    // is called.
                    if (null != rightIconClickListener)
                        rightIconClickListener.onRightIconClick(mRightIv);
                }
            });
        }
    }

    /**
     * 设置当前右侧图标样式的ImageView是否处于选中状态
     *
     * @param isShow 当前右侧图标样式的ImageView是否处于选中状态,true：被选中,false：未被选中
     */
    public void setRightIvSelect(boolean isShow) {
        if (null != mRightIv) {
            showLoadingAnim(false);
            // The selected state lets a selector drawable on the icon switch images.
            mRightIv.setSelected(isShow);
        }
    }

    /**
     * 设置List右侧图标样式ImageView的图标
     *
     * @param src 右侧图标样式ImageView的图标资源id
     */
    public void setRightIvViewIcon(int src) {
        if (null != mRightIv) {
            showLoadingAnim(false);
            mRightTv.setVisibility(VISIBLE);
            // mRightIconSrc is not updated, so showRightIvView(boolean) still depends only on
            // whether the XML icon attribute was given.
            mRightIv.setImageResource(src);
            setRightIconLayoutParams();
        } else {
            mRightTv.setVisibility(GONE);
        }
    }

    /**
     * 设置右侧图标样式ImageView显示逻辑
     *
     * @param isShow 右侧图标样式ImageView显示逻辑,true:显示右侧图标View(需已设置图标),false:隐藏右侧图标View
     */
    public void showRightIvView(boolean isShow) {
        // An icon set only through setRightIvViewIcon leaves mRightIconSrc null, so in that case
        // this method always hides the image view.
        if (mRightIconSrc != null && isShow) {
            mRightIv.setVisibility(VISIBLE);
        } else {
            mRightIv.setVisibility(GONE);
        }
    }

    /**
     * 设置右侧文字样式的TextView的文字
     *
     * @param text 右侧文字样式的TextView的文字
     */
    public void setRightTvViewText(String text) {
        if (null == mRightTv) return;
        // A null text hides the view; a non-null one ends loading and keeps the current text
        // color.
        if (text != null) {
            showLoadingAnim(false);
            mRightTv.setVisibility(View.VISIBLE);
            mRightTv.setText(text);
        } else {
            mRightTv.setVisibility(GONE);
        }
    }

    /**
     * 设置右侧图标样式ImageView的宽高
     */
    private void setRightIconLayoutParams() {
        ViewGroup.LayoutParams layoutParams = mRightIv.getLayoutParams();
        // The float pixel sizes are truncated to ints. If no size attributes were given, the
        // default is the 34dp value computed in initDefaultAttr.
        layoutParams.width = (int) mRightIconWidth;
        layoutParams.height = (int) mRightIconHeight;
        mRightIv.setLayoutParams(layoutParams);
    }

}//end DHBasicTextView
