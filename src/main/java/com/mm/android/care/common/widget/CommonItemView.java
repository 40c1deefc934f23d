/*
 * Builds a settings-style list row from XML attributes. The row has an optional icon, a title with
 * an optional trailing icon, and an optional subtitle. On the right it has a slot for text, a
 * loading spinner, an error label or a switch image, then an optional arrow and divider. The
 * constructor inflates one of two layouts, caches the children, and sends each attribute through
 * the same public show methods callers use later. Each show call for one right-hand view hides the
 * other three and changes the row's enabled state. Clicks on the switch, error label and title
 * icon go to one optional listener.
 */
package com.mm.android.care.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.care.common.R;

public class CommonItemView extends LinearLayout {

    private ImageView iconIV;
    private TextView titleTV;
    private ImageView titleRightIconIV;
    private TextView subTitleTV;
    private View rightContentView;
    private TextView rightContentTV;
    private TextView rightErrorTV;
    private ProgressBar loadingPB;
    private ImageView switchIV;
    private ImageView rightArrowIV;
    private View dividerView;

    private OnCommonItemClickListener onCommonItemClickListener;

    public CommonItemView(Context context) {
        this(context, null);
    }

    public CommonItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CommonItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setClickable(true);
        setGravity(Gravity.CENTER_VERTICAL);
        // All attributes are read into locals and the array is recycled before any view exists, so
        // the show methods below can apply them in a fixed order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DeviceSetCommonItemView);
        int itemBgId = typedArray.getResourceId(R.styleable.DeviceSetCommonItemView_item_bg, R.drawable.common_item_view_bg);
        // A resource id of -1 means the attribute was not given; showIcon and showTitleRightIcon
        // treat -1 as "hide this view".
        int iconId = typedArray.getResourceId(R.styleable.DeviceSetCommonItemView_item_icon, -1);
        String title = typedArray.getString(R.styleable.DeviceSetCommonItemView_item_title);
        boolean hasTitleSize = typedArray.hasValue(R.styleable.DeviceSetCommonItemView_item_title_size);
        float titleSize = typedArray.getDimension(R.styleable.DeviceSetCommonItemView_item_title_size, 16.0F);
        int titleRightIconId = typedArray.getResourceId(R.styleable.DeviceSetCommonItemView_item_title_right_icon, -1);
        String subTitle = typedArray.getString(R.styleable.DeviceSetCommonItemView_item_sub_title);
        String rightContent = typedArray.getString(R.styleable.DeviceSetCommonItemView_item_right_content);
        boolean showRightContentView = typedArray.getBoolean(R.styleable.DeviceSetCommonItemView_item_show_right_view, true);
        boolean showLoading = typedArray.getBoolean(R.styleable.DeviceSetCommonItemView_item_show_loading, false);
        boolean showSwitch = typedArray.getBoolean(R.styleable.DeviceSetCommonItemView_item_show_switch, false);
        int switchBgId = typedArray.getResourceId(R.styleable.DeviceSetCommonItemView_item_switch_bg, R.drawable.common_body_switch);
        boolean showRightArrow = typedArray.getBoolean(R.styleable.DeviceSetCommonItemView_item_show_right_arrow, true);
        boolean showDiverView = typedArray.getBoolean(R.styleable.DeviceSetCommonItemView_item_show_divider, true);
        int selectedView = typedArray.getInt(R.styleable.DeviceSetCommonItemView_item_view_selected, 0);
        typedArray.recycle();
        View view;
        // An item_view_selected value of 1 picks the gateway layout; any other value, including
        // the default 0, picks the standard one.
        if (selectedView == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.care_common_item_view_gateway, this, true);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.care_common_item_view, this, true);
        }
        // Each lookup is later used without a null check, so both layouts must contain every one
        // of these ids.
        iconIV = view.findViewById(R.id.iv_icon);
        titleTV = view.findViewById(R.id.tv_title);
        titleRightIconIV = view.findViewById(R.id.iv_title_right_icon);
        subTitleTV = view.findViewById(R.id.tv_sub_title);
        rightContentView = view.findViewById(R.id.cl_right_content);
        rightContentTV = view.findViewById(R.id.tv_right_content);
        rightErrorTV = view.findViewById(R.id.tv_right_error);
        loadingPB = view.findViewById(R.id.pb_loading);
        switchIV = view.findViewById(R.id.iv_switch);
        rightArrowIV = view.findViewById(R.id.iv_arrow_right);
        dividerView = view.findViewById(R.id.view_divider);
        setBackgroundResource(itemBgId);
        showIcon(iconId);
        showTitle(title);
        if (hasTitleSize) {
            titleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        }
        showTitleRightIcon(titleRightIconId);
        showSubTitle(subTitle);
        // The right-hand setup order decides which view wins. Content is shown first, then a true
        // showSwitch hides it, then a true showLoading hides both. With loading and switch both
        // set, only the spinner remains.
        showRightContent(rightContent);
        showRightContentView(showRightContentView);
        showSwitch(showSwitch);
        showSwitchBg(switchBgId);
        showLoading(showLoading);
        showRightArrow(showRightArrow);
        showDivider(showDiverView);
        // The view never toggles the switch's selected state itself. The listener gets the current
        // state and must call showSwitch(show, isOpen) to change it.
        switchIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCommonItemClickListener != null) {
                    onCommonItemClickListener.onSwitchClick(switchIV.isSelected());
                }
            }
        });
        rightErrorTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCommonItemClickListener != null) {
                    onCommonItemClickListener.onErrorClick();
                }
            }
        });
        titleRightIconIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCommonItemClickListener != null) {
                    onCommonItemClickListener.onTitleRightIconClick();
                }
            }
        });
    }

    private int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel, for example 15 dp at density
        // 1.5 gives 22.5 + 0.5 = 23.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * @return 右侧内容
     */
    public String getRightContent() {
        // Surrounding whitespace is trimmed, so the result may differ from the exact text passed
        // to setRightContent.
        return rightContentTV.getText().toString().trim();
    }

    /**
     * @return 是否开启
     */
    public boolean getSwitchOpen() {
        return switchIV.isSelected();
    }

    /**
     * 点击事件回调
     */
    public static abstract class OnCommonItemClickListener {
        public void onSwitchClick(boolean isSelected) {

        }

        public void onErrorClick() {

        }

        public void onTitleRightIconClick() {

        }
    }

    /**
     * 设置条目点击事件监听
     */
    public void setOnCommonItemClickListener(OnCommonItemClickListener onCommonItemClickListener) {
        // Only one listener is kept; a later call replaces the earlier one, and null turns off all
        // three forwards.
        this.onCommonItemClickListener = onCommonItemClickListener;
    }

    /**
     * 设置右侧内容
     */
    public void setRightContent(String rightContent) {
        // Changes only the text, unlike showRightContent, which also shows the text view and hides
        // loading, error and switch.
        rightContentTV.setText(rightContent);
    }

    /**
     * 是否显示分隔线
     */
    public void showDivider(boolean showDivider) {
        dividerView.setVisibility(showDivider ? VISIBLE : GONE);
    }

    /**
     * 是否显示错误视图
     */
    public void showErrorView(boolean showError) {
        if (showError) {
            rightErrorTV.setVisibility(VISIBLE);
            showLoading(false);
            showSwitch(false);
            showRightContent(false, "");
            // Must come last: showLoading(false) just above calls setEnabled(true), so an error
            // leaves the row disabled only because of this order.
            setEnabled(false);
        } else {
            rightErrorTV.setVisibility(GONE);
        }
    }

    /**
     * 是否显示错误视图，且设置错误提示
     */
    public void showErrorView(boolean showError, String rightError) {
        showErrorView(showError);
        // The text is set even when hiding, so it is already in place the next time the error view
        // is shown.
        rightErrorTV.setText(rightError);
    }

    /**
     * 显示图标
     */
    public void showIcon(int resId) {
        if (resId == -1) {
            iconIV.setVisibility(GONE);
        } else {
            iconIV.setVisibility(VISIBLE);
            iconIV.setImageResource(resId);
        }
    }

    /**
     * 是否显示加载中
     */
    public void showLoading(boolean loading) {
        // Loading disables the row, and showLoading(false) enables it again. The content, switch
        // and error paths call showLoading(false), so they also re-enable the row, except where
        // showErrorView later disables it.
        setEnabled(!loading);
        if (loading) {
            loadingPB.setVisibility(VISIBLE);
            showSwitch(false);
            showErrorView(false);
            // These calls pass false, and the false branches do not call back into showLoading, so
            // the methods do not recurse forever.
            showRightContent(false, "");
        } else {
            loadingPB.setVisibility(GONE);
        }
    }

    /**
     * 是否显示右箭头
     */
    public void showRightArrow(boolean showRightArrow) {
        rightArrowIV.setVisibility(showRightArrow ? VISIBLE : GONE);
    }

    /**
     * 显示右侧内容
     */
    public void showRightContent(String rightContent) {
        showRightContent(true, rightContent);
    }

    /**
     * 是否显示右侧内容
     */
    public void showRightContent(boolean showRightContent, String rightContent) {
        if (showRightContent) {
            rightContentTV.setVisibility(VISIBLE);
            rightContentTV.setText(rightContent);
            // Showing text enables the row again through showLoading(false), and it also clears an
            // error state.
            showLoading(false);
            showErrorView(false);
            showSwitch(false);
        } else {
            rightContentTV.setVisibility(GONE);
        }
    }

    /**
     * 设置右侧内容是否可见
     * View.VISIBLE:可见 View.INVISIBLE:不可见但占位
     */
    public void showRightContentView(boolean visibility) {
        // INVISIBLE rather than GONE keeps the container's space, so the title area does not
        // shift.
        rightContentView.setVisibility(visibility ? VISIBLE : INVISIBLE);
    }

    /**
     * 是否显示副标题
     */
    public void showSubTitle(String subTitle) {
        // Both null and "" hide the subtitle, which removes its space.
        if (TextUtils.isEmpty(subTitle)) {
            subTitleTV.setVisibility(GONE);
        } else {
            subTitleTV.setVisibility(VISIBLE);
            subTitleTV.setText(subTitle);
        }
    }

    /**
     * 是否显示开关
     */
    public void showSwitch(boolean showSwitch) {
        if (showSwitch) {
            switchIV.setVisibility(VISIBLE);
            showLoading(false);
            showErrorView(false);
            showRightContent(false, "");
        } else {
            switchIV.setVisibility(GONE);
        }
    }

    /**
     * 设置开关状态，并设置是否显示开关
     */
    public void showSwitch(boolean showSwitch, boolean isOpen) {
        // The selected state is set before the visibility change, so a hidden switch still keeps
        // the state that getSwitchOpen reports.
        switchIV.setSelected(isOpen);
        showSwitch(showSwitch);
    }

    /**
     * 开关背景
     */
    public void showSwitchBg(int resId) {
        // -1 leaves the current switch image in place instead of clearing it.
        if (resId != -1) {
            switchIV.setImageResource(resId);
        }
    }

    /**
     * 显示标题
     */
    public void showTitle(String title) {
        titleTV.setText(title);
    }

    /**
     * 显示标题右侧图标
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
     * 设置条目是否可用
     */
    public void showViewEnable(boolean enable) {
        // Disabling the parent does not stop clicks on children that have their own listeners, so
        // the error label, switch and title icon are disabled one by one. The 0.5 alpha dims the
        // whole row.
        setClickable(enable);
        setEnabled(enable);
        setAlpha(enable ? 1f : 0.5f);
        rightErrorTV.setEnabled(enable);
        switchIV.setEnabled(enable);
        titleRightIconIV.setEnabled(enable);
    }

}
