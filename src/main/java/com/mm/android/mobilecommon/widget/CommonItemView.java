/*
 * Builds a settings-style list row as a vertical LinearLayout: the constructor reads XML styled
 * attributes into locals, recycles them, inflates a fixed layout into itself and applies each
 * value through the same public show and set methods that callers use later. The right side holds
 * five mutually exclusive states (loading animation, switch, error icon, right text, red point);
 * calling any of their show methods with true calls the other four with false, and the false
 * branches call nothing else, so the calls never loop. Clicks on the switch, error icon,
 * title-right icon and content-right icon all go to one shared listener. A seek bar section clamps
 * its progress and writes it into the right text as a percentage.
 */
package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.fendarel.RouterProviders;
import com.ralrevel.common.EventIconRes;
import com.ralrevel.common.LayoutIds;
import com.ralrevel.common.StyleableAttrs;
import com.ralrevel.common.ViewIds;

/**
 * 通用条目信息控件
 */
public class CommonItemView extends LinearLayout {

    /**
     * 通用条目点击事件
     */
    public static abstract class OnCommonItemClickListener {

        /**
         * 错误图标点击处理
         */
        public void onErrorClick() {

        }

        /**
         * 右侧图标点击事件
         */
        public void onRightIconClick() {

        }

        /**
         * 侧滑按钮点击事件
         *
         * @param isChecked 当前的开关状态
         */
        public void onSwitchClick(boolean isChecked) {

        }

        /**
         * 标题右侧图标点击处理
         */
        public void onTitleRightIconClick() {

        }
    }

    /**
     * Shared by all four child click handlers; each checks for null, so with no listener set those
     * clicks do nothing.
     */
    private OnCommonItemClickListener onCommonItemClickListener;//点击事件

    private ConstraintLayout contentCL;
    private ImageView iconIV;//左侧图标
    private TextView titleTV;//标题
    private ImageView titleRightIconIV;//标题右侧图标
    private TextView titleRightTv;//标题右侧文字
    private TextView subTitleTV;//副标题
    private TextView rightContentTV;//右侧内容文字
    private View rightContentView;//右侧内容容器
    private LottieAnimationView loadingLav;//加载动画控件
    private ImageView rightErrorTV;//失败显示控件
    /**
     * Its selected state is the switch's on/off value, read by getSwitchOpen, passed to
     * onSwitchClick and used to pick the loading animation.
     */
    protected ImageView switchIV;//开关入口
    private View rightRedPointView;
    private View iconRedPointView;
    private ImageView rightArrowIV;//右方箭头
    private View dividerView;//底部分割线
    private ImageView contentRightIv;//内容右侧图标

    //-------------------滑动条---------------------
    private LinearLayout llSeekBarProgress;//滑动条布局
    private SeekBar seekBarSimilarity;//滑动条
    private TextView tvSeekBarLeft;//进度条的左边文字
    private TextView tvSeekBarRight;//进度条的右边文字

    /**
     * Passes a null AttributeSet, so every attribute read in the full constructor falls back to
     * its coded default.
     */
    public CommonItemView(Context context) {
        this(context, null);
    }

    public CommonItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Does all setup. The steps run in order: read attributes, recycle, inflate, find children,
     * then apply the values.
     */
    public CommonItemView(Context context, @Nullable AttributeSet attrs, int defSytle) {
        super(context, attrs, defSytle);
        setOrientation(LinearLayout.VERTICAL);
        setClickable(true);
        setGravity(Gravity.CENTER_VERTICAL);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.COMMON_ITEM_VIEW);
        int background = typedArray.getResourceId(StyleableAttrs.BACKGROUND, EventIconRes.DEFAULT_BACKGROUND);
        boolean useSelectableBackground = typedArray.getBoolean(StyleableAttrs.USE_SELECTABLE_BACKGROUND, false);
        //左侧图标
        int resourceId = typedArray.getResourceId(StyleableAttrs.ICON, -1);
        //标题
        String title = typedArray.getString(StyleableAttrs.TITLE);
        //标题右侧文字
        String titleRightText  = typedArray.getString(StyleableAttrs.TITLE_RIGHT_TEXT);
        // The resource read for the title-right text background comes from TITLE_RIGHT_BACKGROUND,
        // with a default drawable when the attribute is absent.
        int titleRightTextResId = typedArray.getResourceId(StyleableAttrs.TITLE_RIGHT_BACKGROUND, EventIconRes.TITLE_RIGHT_TV_BACKGROUND);
        int titleRightTextColor = typedArray.getColor(StyleableAttrs.TITLE_RIGHT_TEXT_COLOR, 0xFF27D05A);
        //标题文字大小
        float titleTextSize = typedArray.getDimension(StyleableAttrs.TITLE_TEXT_SIZE, sp2px(context, 16));
        //标题右侧图标
        int titleRightIconResId = typedArray.getResourceId(StyleableAttrs.TITLE_RIGHT_ICON, -1);
        //副标题
        String subTitle = typedArray.getString(StyleableAttrs.SUB_TITLE);
        //右侧文字
        String rightContent = typedArray.getString(StyleableAttrs.RIGHT_CONTENT);
        //内容右侧图标
        int contentRightIconResId = typedArray.getResourceId(StyleableAttrs.CONTENT_RIGHT_ICON, -1);
        //右侧文字容器是否可见
        boolean isRightContentVisible = typedArray.getBoolean(StyleableAttrs.RIGHT_CONTENT_VISIBLE, true);
        //是否显示加载动画
        boolean showLoading = typedArray.getBoolean(StyleableAttrs.LOADING, false);
        //是否显示开关
        boolean showSwitch = typedArray.getBoolean(StyleableAttrs.SWITCH_VISIBLE, false);
        //开关背景
        int switchBackround = typedArray.getResourceId(StyleableAttrs.SWITCH_BACKGROUND, EventIconRes.SWITCH_BACKGROUND);
        //是否显示右侧箭头
        boolean showRightArrow = typedArray.getBoolean(StyleableAttrs.SHOW_RIGHT_ARROW, true);
        //是否显示分割线
        boolean showDivider = typedArray.getBoolean(StyleableAttrs.SHOW_DIVIDER, true);
        //整个布局的最小高度
        int layoutType = typedArray.getInt(StyleableAttrs.LAYOUT_TYPE, 0);
        // Default minimum height is 56dp, or 50dp when layout type is 1; an explicit minHeight
        // attribute wins in both cases. At density 2.0 this is 112px or 100px.
        float minHeight = typedArray.getDimension(StyleableAttrs.MIN_HEIGHT, dp2px(context, 56));
        if (layoutType == 1) {
            minHeight = typedArray.getDimension(StyleableAttrs.MIN_HEIGHT, dp2px(context, 50));
        }
        // A radius of 0 (the default) skips the outline clipping further down.
        final float cornerRadius = typedArray.getDimension(StyleableAttrs.CORNER_RADIUS, dp2px(context, 0));

        //----------------------滑动条-------------------
        //是否显示滑动条
        boolean showProgress = typedArray.getBoolean(StyleableAttrs.SHOW_PROGRESS, false);
        //初始的滑动值
        int progress = typedArray.getInt(StyleableAttrs.PROGRESS, 80);
        //是否显示进度条的左侧信息
        boolean showLeftSeekBarText = typedArray.getBoolean(StyleableAttrs.SHOW_LEFT_SEEK_BAR_TEXT, true);
        //是否显示进度条的右侧信息
        boolean showRightSeekBarText = typedArray.getBoolean(StyleableAttrs.SHOW_RIGHT_SEEK_BAR_TEXT, true);
        //滑动条左侧文字
        String leftSeekBarText  = typedArray.getString(StyleableAttrs.LEFT_SEEK_BAR_TEXT);
        //滑动条右侧文字
        String rightSeekBarText  = typedArray.getString(StyleableAttrs.RIGHT_SEEK_BAR_TEXT);
        //滑动条左侧文字颜色
        int leftSeekBarTextColor  = typedArray.getColor(StyleableAttrs.LEFT_SEEK_BAR_TEXT_COLOR, 0xFF666666);
        //滑动条右侧文字颜色
        int rightSeekBarTextColor  = typedArray.getColor(StyleableAttrs.RIGHT_SEEK_BAR_TEXT_COLOR, 0xFF666666);

        // Every value has already been copied into locals, because the TypedArray must not be read
        // after recycle.
        typedArray.recycle();

        // With attachToRoot true, the layout is added to this view and the returned view is this,
        // so the lookups below search this row's children.
        View view = LayoutInflater.from(context).inflate(LayoutIds.COMMON_ITEM_VIEW, this, true);
        contentCL = view.findViewById(ViewIds.CONTENT_CL);
        iconIV = view.findViewById(ViewIds.ICON_IV);
        titleTV = view.findViewById(ViewIds.TITLE_TV);
        titleRightIconIV = view.findViewById(ViewIds.TITLE_RIGHT_ICON_IV);
        titleRightTv = view.findViewById(ViewIds.TITLE_RIGHT_TV);
        subTitleTV = view.findViewById(ViewIds.SUB_TITLE_TV);
        rightContentView = view.findViewById(ViewIds.RIGHT_CONTENT_VIEW);
        rightContentTV = view.findViewById(ViewIds.RIGHT_CONTENT_TV);
        rightRedPointView = view.findViewById(ViewIds.RIGHT_RED_POINT_VIEW);
        iconRedPointView  = view.findViewById(ViewIds.ICON_RED_POINT_VIEW);
        rightErrorTV = view.findViewById(ViewIds.RIGHT_ERROR_IV);
        loadingLav = view.findViewById(ViewIds.LOADING_LAV);
        switchIV = view.findViewById(ViewIds.SWITCH_IV);
        rightArrowIV = view.findViewById(ViewIds.RIGHT_ARROW_IV);
        dividerView = view.findViewById(ViewIds.DIVIDER_VIEW);
        contentRightIv = view.findViewById(ViewIds.CONTENT_RIGHT_IV);
        seekBarSimilarity = view.findViewById(ViewIds.SEEK_BAR_SIMILARITY);
        tvSeekBarLeft = view.findViewById(ViewIds.TV_SEEK_BAR_LEFT);
        tvSeekBarRight = view.findViewById(ViewIds.TV_SEEK_BAR_RIGHT);
        llSeekBarProgress = view.findViewById(ViewIds.LL_SEEK_BAR_PROGRESS);

        // The minimum height goes on the inner ConstraintLayout, not on this outer LinearLayout.
        contentCL.setMinHeight((int) minHeight);

        // When the selectable background is used, the background attribute is ignored entirely.
        if (useSelectableBackground) {
            setupBackground(context);
        } else {
            setBackgroundResource(background);
        }

        // Icon resource attributes use -1 as "not set", and the show methods hide the matching
        // view for -1.
        showIcon(resourceId);//设置显示左侧图标
        showTitle(title);//设置显示标题
        showTitleRightTv(titleRightText);//设置显示标题右侧文字
        setTitleRightTvBg(titleRightTextResId);//标题右侧文字背景
        setTitleRightTvColor(titleRightTextColor);//标题右侧文字颜色
        // The size is already in pixels (the default came from sp2px), so the unit is PX to avoid
        // scaling it twice.
        titleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);//设置标题字体大小
        showTitleRightIcon(titleRightIconResId);//设置显示标题右侧图标
        showSubTitle(subTitle);//设置显示副标题
        showRightContent(rightContent);//设置显示右侧文字
        // INVISIBLE, not GONE, so the right container keeps its space when hidden.
        showRightContentView(isRightContentVisible);//设置是否显示右侧文字容器
        // Order matters here. If both switch and loading are true, showLoading(true) runs last and
        // hides the switch again, so loading wins. showLoading(false) also calls setEnabled(true).
        showSwitch(showSwitch);//设置显示开关
        // Runs after showSwitch. A -1 background leaves the image as it is.
        showSwitchBg(switchBackround);
        showLoading(showLoading);//设置是否显示加载动画
        showRightArrow(showRightArrow);//设置是否显示右侧箭头
        showDivider(showDivider);//设置显示分割线
        showContentRightIcon(contentRightIconResId);

        //-------------滑动进度条-----------------
        showLeftSeekBarText(showLeftSeekBarText);
        // Null checks keep the layout's own seek bar text when the attribute is absent.
        if (leftSeekBarText != null) setLeftSeekBarText(leftSeekBarText);
        this.setLeftSeekBarTextColor(leftSeekBarTextColor);

        showRightSeekBarText(showRightSeekBarText);
        if (rightSeekBarText != null) setRightSeekBarText(rightSeekBarText);
        this.setRightSeekBarTextColor(rightSeekBarTextColor);

        // setProgress runs only when the seek bar is shown. It overwrites the right text set
        // earlier with the percentage; with the default of 80 the right text becomes "80%".
        showProgress(showProgress);
        if (showProgress) setProgress(progress);
        // Clips the whole row, children included, to a rounded rectangle.
        if (cornerRadius > 0) {
            this.setClipToOutline(true);
            this.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // Reads the size when the outline is requested, so the corners follow later
                    // size changes.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
                }
            });
        }
        // Does not toggle the selection. The listener gets the current state, and the caller has
        // to update it through showSwitch(show, select) or showSelect.
        switchIV.setOnClickListener(view1 -> {
            if (onCommonItemClickListener != null) onCommonItemClickListener.onSwitchClick(switchIV.isSelected());
        });
        rightErrorTV.setOnClickListener(view1 -> {
            if (onCommonItemClickListener != null) onCommonItemClickListener.onErrorClick();
        });
        titleRightIconIV.setOnClickListener(view1 -> {
            if (onCommonItemClickListener != null) onCommonItemClickListener.onTitleRightIconClick();
        });
        // The content-right icon maps to onRightIconClick.
        contentRightIv.setOnClickListener(view1 -> {
            if (onCommonItemClickListener != null) onCommonItemClickListener.onRightIconClick();
        });

    }

    /**
     * Rounds to the nearest pixel. For example, 50dp at density 2.75 gives 137.5, plus 0.5 is
     * 138.0, truncated to 138.
     */
    private int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Resolves the theme's selectableItemBackground. If that throws, the trace is printed and the
     * background stays as it was; finally recycles the array whether or not an exception occurred.
     */
    private void setupBackground(Context context) {
        TypedArray a = null;
        try {
            int attrRipple = android.R.attr.selectableItemBackground;
            a = context.getTheme().obtainStyledAttributes(new int[] { attrRipple });
            Drawable remultRes = a.getDrawable(0);
            setBackground(remultRes);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (a != null) a.recycle();
        }
    }

    /**
     * Uses scaledDensity, so the user's font scale applies. For example, 16sp at scaledDensity 3.0
     * gives 48.5, which truncates to 48px.
     */
    private int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public View getDividerView() {
        return dividerView;
    }

    /**
     * Reads the seek bar directly, so this includes changes made by dragging.
     */
    public int getProgress() {
        return seekBarSimilarity.getProgress();
    }

    /**
     * Trimmed text. After setProgress this returns a string such as "42%".
     */
    public String getRightContent() {
        return rightContentTV.getText().toString().trim();
    }

    public TextView getRightContentTV() {
        return rightContentTV;
    }

    public boolean getSwitchOpen() {
        return switchIV.isSelected();
    }

    public TextView getTitleRightTv() {
        return titleRightTv;
    }

    /**
     * True only when the arrow is VISIBLE, so both INVISIBLE and GONE count as hidden.
     */
    public boolean isShowRightArrow() {
        return rightArrowIV.getVisibility() == VISIBLE;
    }

    public void setLeftSeekBarText(String leftSeekBarText) {
        tvSeekBarLeft.setText(leftSeekBarText);
    }

    public void setLeftSeekBarTextColor(int leftSeekBarTextColor) {
        tvSeekBarLeft.setTextColor(leftSeekBarTextColor);
    }

    /**
     * Replaces any earlier listener; passing null turns off all four child click callbacks.
     */
    public void setOnCommonItemClickListener(OnCommonItemClickListener onCommonItemClickListener) {
        this.onCommonItemClickListener = onCommonItemClickListener;
    }

    /**
     * Goes straight to the SeekBar, which keeps only one listener, so each call replaces the last.
     */
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener onSeekBarChangeListener) {
        seekBarSimilarity.setOnSeekBarChangeListener(onSeekBarChangeListener);
    }

    /**
     * Clamps to 0..100 and writes the value as a percentage, without changing visibility: -5 shows
     * "0%", 150 shows "100%", 42 shows "42%".
     */
    public void setProgress(int progress) {
        progress = (progress < 0) ? 0 : progress;
        progress = (progress > 100) ? 100 : progress;
        seekBarSimilarity.setProgress(progress);
        setRightContent(progress + "%");
    }

    /**
     * Sets text only. Unlike showRightContent, it changes neither the visibility nor the other
     * right-side states.
     */
    public void setRightContent(String rightContent) {
        rightContentTV.setText(rightContent);
    }

    public void setRightSeekBarText(String rightSeekBarText) {
        tvSeekBarRight.setText(rightSeekBarText);
    }

    public void setRightSeekBarTextColor(int rightSeekBarTextColor) {
        tvSeekBarRight.setTextColor(rightSeekBarTextColor);
    }

    public void setTitleColor(int titleColor) {
        titleTV.setTextColor(titleColor);
    }

    /**
     * An exception, such as one from a bad resource id, is printed and the previous background is
     * kept.
     */
    public void setTitleRightTvBg(int resId) {
        try {
            titleRightTv.setBackgroundResource(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTitleRightTvColor(int color) {
        try {
            titleRightTv.setTextColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Uses the same -1 sentinel as the constructor's icon attributes.
     */
    public void showContentRightIcon(int resId) {
        if (resId == -1) {
            contentRightIv.setVisibility(GONE);
        } else {
            contentRightIv.setVisibility(VISIBLE);
            contentRightIv.setImageResource(resId);
        }
    }

    /** changeViewStatus: OPEN shows the row, HIDE takes it out of the list. */
    public static final int OPEN = 0;
    public static final int HIDE = 1;

    /**
     * Any value other than OPEN gives GONE, not just HIDE.
     */
    public void changeViewStatus(int status) {
        setVisibility(status == OPEN ? VISIBLE : GONE);
    }

    /** The retry icon that the error view shows. */
    public void resetIconVisibility(int visibility) {
        // Sets only the error icon's visibility, with none of the side effects of showErrorView.
        rightErrorTV.setVisibility(visibility);
    }

    public void showDivider(boolean isShow) {
        dividerView.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * 显示失败详情
     *
     * @param showError 是否显示失败详情
     */
    public void showErrorView(boolean showError) {
        // setEnabled(false) comes last because showLoading(false) above re-enables the row.
        // Passing false does not enable the row again; that takes setEnabled, showViewEnable or
        // showLoading(false).
        if (showError) {
            rightErrorTV.setVisibility(VISIBLE);
            // Sets the error image again on every call, replacing any image set earlier.
            rightErrorTV.setImageResource(EventIconRes.ERROR_ICON);
            showLoading(false);
            showSwitch(false);
            showRightContent(false, "");
            showRightRedPoint(false);
            setEnabled(false);
        } else {
            rightErrorTV.setVisibility(GONE);
        }
    }

    /**
     * 左侧图标显示
     *
     * @param resId 图标资源ID
     */
    public void showIcon(int resId) {
        // The -1 sentinel hides the icon. Any other id is shown as given.
        if (resId == -1) {
            iconIV.setVisibility(GONE);
        } else {
            iconIV.setVisibility(VISIBLE);
            iconIV.setImageResource(resId);
        }
    }

    public void showIconRedPoint(boolean showRedPonit){
        iconRedPointView.setVisibility(showRedPonit?View.VISIBLE:View.GONE);
    }

    public void showLeftSeekBarText(boolean isShow) {
        tvSeekBarLeft.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void showLoading(boolean showLoading) {
        // Returns before changing the enabled state when the animation view was not found.
        if (loadingLav == null) return;
        // Loading disables the whole row, and stopping it always enables the row. After
        // showViewEnable(false) followed by showLoading(false), the row is enabled again but its
        // alpha stays at 0.5.
        setEnabled(!showLoading);
        try {
            if (showLoading) {
                loadingLav.setVisibility(VISIBLE);
                // Picks the animation from night mode and the switch selection. A selected switch
                // uses the white asset at night and the grey one by day; an unselected switch uses
                // the blue one either way. The selection is read before showSwitch(false) hides
                // the switch, and hiding it does not clear the selection.
                if (RouterProviders.getAppBridge().isNightMode(getContext())) {
                    loadingLav.setAnimation(getSwitchOpen() ? "switch_loading_white.json" : "switch_loading_blue.json");
                } else {
                    loadingLav.setAnimation(getSwitchOpen() ? "switch_loading_grey.json" : "switch_loading_blue.json");
                }
                loadingLav.playAnimation();
                // The animation has already started; the other right-side states are hidden after
                // it.
                showSwitch(false);
                showErrorView(false);
                showRightContent(false, "");
                showRightRedPoint(false);
            } else {
                // Pauses rather than cancels before hiding.
                loadingLav.pauseAnimation();
                loadingLav.setVisibility(GONE);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showProgress(boolean isShow) {
        llSeekBarProgress.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * Without the arrow the right text gets up to three lines; with it, only one.
     */
    public void showRightArrow(boolean showArrow) {
        rightArrowIV.setVisibility(showArrow ? VISIBLE : GONE);
        rightContentTV.setMaxLines(showArrow ? 1 : 3);
    }

    /**
     * Shows the text and hides the other right-side states.
     */
    public void showRightContent(String rightContent) {
        showRightContent(true, rightContent);
    }

    public void showRightContentView(boolean isShow) {
        rightContentView.setVisibility(isShow ? VISIBLE : INVISIBLE);
    }

    /**
     * 显示红点
     *
     * @param showRedPoint 是否显示红点
     */
    public void showRightRedPoint(boolean showRedPoint) {
        // Showing the red point hides the other four states. Hiding it changes nothing else.
        if (showRedPoint) {
            rightRedPointView.setVisibility(VISIBLE);
            showLoading(false);
            showSwitch(false);
            showErrorView(false);
            showRightContent(false, "");
        } else {
            rightRedPointView.setVisibility(GONE);
        }
    }

    public void showRightSeekBarText(boolean isShow) {
        tvSeekBarRight.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * Swaps the switch image for the select drawable. When checked, it shows and selects the
     * switch; when unchecked, it hides and deselects it. The image is not changed back afterwards.
     */
    public void showSelect(boolean checked){
        this.switchIV.setImageResource(EventIconRes.SELECT_BACKGROUND);
        this.showSwitch(checked, checked);
    }

    /**
     * Hides the subtitle for null or empty text, the same as the String overload.
     */
    public void showSubTitle(SpannableString subTitle) {
        if (TextUtils.isEmpty(subTitle)) {
            subTitleTV.setVisibility(GONE);
        } else {
            subTitleTV.setVisibility(VISIBLE);
            subTitleTV.setText(subTitle);
        }
    }

    /**
     * 是否显示开关
     *
     * @param showSwitch 是否显示开关
     */
    public void showSwitch(boolean showSwitch) {
        // The false branch only hides the switch and keeps its selection, so showing it again
        // shows the old state.
        if (showSwitch) {
            switchIV.setVisibility(VISIBLE);
            showLoading(false);
            showErrorView(false);
            showRightContent(false, "");
            showRightRedPoint(false);
        } else {
            switchIV.setVisibility(GONE);
        }
    }

    /**
     * @param resId 开关背景
     */
    public void showSwitchBg(int resId) {
        // -1 means keep the current image.
        if (resId != -1) {
            switchIV.setImageResource(resId);
        }
    }

    /**
     * 标题显示
     *
     * @param title 标题
     */
    public void showTitle(String title) {
        // Unlike the subtitle, the title is never hidden; null or empty text just leaves it blank.
        titleTV.setText(title);
    }

    /**
     * 设置标题右侧图标 显示
     *
     * @param resId 图标资源ID
     */
    public void showTitleRightIcon(int resId) {
        if (resId == -1) {
            titleRightIconIV.setVisibility(GONE);
        } else {
            titleRightIconIV.setVisibility(VISIBLE);
            titleRightIconIV.setImageResource(resId);
        }
    }

    /**
     * Null or empty text hides the title-right label. Otherwise the label is shown with that text.
     */
    public void showTitleRightTv(String text) {
        if(TextUtils.isEmpty(text)){
            titleRightTv.setVisibility(GONE);
        }else{
            titleRightTv.setVisibility(VISIBLE);
            titleRightTv.setText(text);
        }
    }

    /**
     * 设置控件是否可用
     *
     * @param isEnable 是否可用
     */
    public void showViewEnable(boolean isEnable) {
        // setEnabled on a parent does not reach its children on Android, so the clickable child
        // icons are enabled one by one. Alpha 0.5 marks the disabled look.
        this.setClickable(isEnable);
        this.setEnabled(isEnable);
        setAlpha(isEnable ? 1f : 0.5f);
        rightErrorTV.setEnabled(isEnable);
        switchIV.setEnabled(isEnable);
        titleRightIconIV.setEnabled(isEnable);
    }

    /**
     * The text is set in both branches, so showRightContent(false, "") also clears the text it
     * hides.
     */
    public void showRightContent(boolean mUpdated, String updateState) {
        rightContentTV.setText(updateState);
        if (mUpdated) {
            rightContentTV.setVisibility(VISIBLE);
            showLoading(false);
            showErrorView(false);
            showSwitch(false);
            showRightRedPoint(false);
        } else {
            rightContentTV.setVisibility(GONE);
        }
    }

    /**
     * A null or empty string hides the subtitle row rather than showing a blank line.
     */
    public void showSubTitle(String subTitle) {
        if (TextUtils.isEmpty(subTitle)) {
            subTitleTV.setVisibility(GONE);
        } else {
            subTitleTV.setVisibility(VISIBLE);
            subTitleTV.setText(subTitle);
        }
    }

    /**
     * The selection is set before showing, so a caller can hide the switch and still record its
     * state.
     */
    public void showSwitch(boolean showSwitch, boolean select) {
        switchIV.setSelected(select);
        showSwitch(showSwitch);
    }

}
