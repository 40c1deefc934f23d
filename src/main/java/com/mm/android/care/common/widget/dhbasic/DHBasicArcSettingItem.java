/*
 * Builds a settings row from an inflated layout holding a left icon, a title, a tip line and a
 * right icon. The constructor inflates the layout into this view, looks up the four children,
 * reads the title, tip and both icon drawables from XML attributes, then showView fills in the
 * children and hides the tip and icons that were not given. Callers can take the right icon view
 * directly or attach a click callback to it.
 */
package com.mm.android.care.common.widget.dhbasic;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.care.common.R;
import com.mm.android.care.common.utils.UIUtils;

//Basic - 设置界面item

public class DHBasicArcSettingItem extends RelativeLayout {

    /**
     * Children looked up once in initView; each stays null if the inflated layout lacks its id.
     */
    private ImageView mLeftIv;
    private TextView mTitleTv;
    private TextView mTipTv;
    private ImageView mRightIv;

    /**
     * Values read from XML attributes in the constructor and applied by showView; each is null
     * when its attribute is absent.
     */
    private String mTitleText;
    private String mTipText;
    private Drawable mLeftIconSrc;
    private Drawable mRightIconSrc;
    private float mLeftIconWidth;
    private float mLeftIconHeight;
    private float mRightIconWidth;
    private float mRightIconHeight;
    private int mTitleTextColor;
    private float mTitleTextSize;
    private int mTipTextColor;
    private float mTipTextSize;

    private float mDefaultLeftIconWidth;
    private float mDefaultLeftIconHeight;
    private float mDefaultRightIconWidth;
    private float mDefaultRightIconHeight;
    private float mDefaultTitleTextSize;
    private float mDefaultTipTextSize;


    /**
     * Callback that receives the right icon view when it is clicked.
     */
    public interface OnRightIconClickListener {
        void onRightIconClick(View view);
    }

    public DHBasicArcSettingItem(Context context) {
        this(context, null);
    }

    public DHBasicArcSettingItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public DHBasicArcSettingItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflation with attachToRoot true must come before initView, because findViewById only
        // finds the children once they are added to this view.
        LayoutInflater.from(context).inflate(R.layout.care_dh_basic_setting_item, this, true);

        initView();

        initDefaultAttr(context);

        // With a null AttributeSet, as from the one-argument constructor, every read below returns
        // null, so the tip and both icons end up hidden.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DHBasicArcSettingItem);
        mTitleText = a.getString(R.styleable.DHBasicArcSettingItem_title_text);
        mTipText = a.getString(R.styleable.DHBasicArcSettingItem_tip_text);
        mLeftIconSrc = a.getDrawable(R.styleable.DHBasicArcSettingItem_left_icon_src);
        mRightIconSrc = a.getDrawable(R.styleable.DHBasicArcSettingItem_right_icon_src);
        // Returns the TypedArray for reuse; no reads may follow this call.
        a.recycle();

        showView();
    }

    /**
     * Pixel sizes converted from dp through UIUtils.dp2px.
     */
    private void initDefaultAttr(Context context) {
        mDefaultLeftIconWidth = UIUtils.dp2px(context, 40);
        mDefaultLeftIconHeight = UIUtils.dp2px(context, 40);
        mDefaultRightIconWidth = UIUtils.dp2px(context, 34);
        mDefaultRightIconHeight = UIUtils.dp2px(context, 34);
    }

    private void initView() {
        mLeftIv = (ImageView) findViewById(R.id.iv_left);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mTipTv = (TextView) findViewById(R.id.tv_tip);
        mRightIv = (ImageView) findViewById(R.id.iv_right);
    }

    private void showView() {
        // The title has no else branch: without a title attribute it keeps the visibility from the
        // layout, while the tip and icons become GONE.
        if (mTitleText != null) {
            mTitleTv.setText(mTitleText);
            mTitleTv.setVisibility(VISIBLE);
        }

        if (mTipText != null) {
            mTipTv.setText(mTipText);
            mTipTv.setVisibility(VISIBLE);
        }else{
            mTipTv.setVisibility(GONE);
        }

        if (mLeftIconSrc != null) {
            mLeftIv.setImageDrawable(mLeftIconSrc);
            mLeftIv.setVisibility(VISIBLE);
        }else{
            mLeftIv.setVisibility(GONE);
        }

        if (mRightIconSrc != null) {
            mRightIv.setImageDrawable(mRightIconSrc);
            mRightIv.setVisibility(VISIBLE);
        }else{
            mRightIv.setVisibility(GONE);
        }
    }

    /**
     * Returns the field in both branches; the result is null only when the layout has no iv_right.
     */
    public View getRightIvView(){
        if (mRightIv != null) {
            return mRightIv;
        }

        return null;
    }

    /**
     * Each call replaces the previous click listener; a null argument still installs a listener
     * that does nothing, so the icon stays clickable. Ignored when the icon view is missing.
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
}
