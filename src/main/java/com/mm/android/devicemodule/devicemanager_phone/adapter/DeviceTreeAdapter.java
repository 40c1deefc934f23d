/*
 * Binds each ListElement row of the device tree to its views, drawing rows without a parent as
 * group headers and rows with a parent as devices. convert first resets every view to a default
 * state, then branches on whether the element has a parent, and finally sets the checkbox icon
 * from the element's select state. The presenter owns selection and group state, and checkbox
 * clicks are passed to it. initPresenter must run before rows are bound or clicked, because
 * convert and getSelectedIds read mPresenter. setChooseMode switches whether checkboxes show and
 * redraws all rows.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DeviceListPresenter2;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.entity.ListElement;
import com.mm.android.mobilecommon.mvp.BaseMvpAdapter;
import com.mm.android.mobilecommon.utils.ConstantHelper;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.List;

import app.resources2.ColorRes2;
import app.resources2.DrawableRes2;
import app.resources2.ResourceIds;
import app.resources2.StringRes2;

/**
 * 设备列表子类适配器
 * <p>
 * 功能介绍：实现设备列表子类 仿高级界面，可编辑和浏览两种模式
 */
public class DeviceTreeAdapter extends BaseMvpAdapter<DeviceListPresenter2, ListElement> {
    /**
     * Compared against DeviceListChooseMode ordinals. It defaults to multiple, so checkboxes show
     * until setChooseMode passes another value.
     */
    int chooseMode = ConstantHelper.DeviceListChooseMode.multiple.ordinal();

    private int collapsedIcon = DrawableRes2.arrow_collapsed;
    private int expandedIcon = DrawableRes2.arrow_expanded;
    private int onlineIcon = DrawableRes2.status_online;
    private int offlineIcon = DrawableRes2.status_offline;
    private int localDeviceIcon = DrawableRes2.status_local;
    private int selectedIcon = DrawableRes2.checkbox_checked;
    private int halfSelectedIcon = DrawableRes2.checkbox_half;
    private int unselectedIcon = DrawableRes2.checkbox_unchecked;

    public DeviceTreeAdapter(int layoutResId, List<ListElement> data, Context context) {
        super(layoutResId, data, context);
    }

    /**
     * 多选模式设置
     *
     * @param choosed 选择模式
     */
    public void setChooseMode(int choosed) {
        this.chooseMode = choosed;
        // Redrawing is needed so that rows already on screen pick up the new checkbox visibility.
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, final ListElement item, int position, ViewGroup parent) {
        View rootView = holder.findViewById(ResourceIds.ll_item);
        ImageView ivExpandCollapse = (ImageView) holder.findViewById(ResourceIds.iv_expandCollapse);
        ImageView ivItemStatus = (ImageView) holder.findViewById(ResourceIds.iv_itemStatus);
        TextView tvName = (TextView) holder.findViewById(ResourceIds.tv_name);
        ImageView ivSelect = (ImageView) holder.findViewById(ResourceIds.iv_select);
        TextView tvShare = (TextView) holder.findViewById(ResourceIds.tv_share);

        View divider = holder.findViewById(ResourceIds.line_divider);

        // The row is read from mDatas by position; item is used only for the online flag further
        // down.
        final ListElement e = mDatas.get(position);

        /**
         * 展开收起先隐藏
         */
        ivExpandCollapse.setVisibility(View.GONE);

        // Only the last row hides its divider; with 3 rows, only position 2 has none.
        if (position == this.mDatas.size() - 1) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }

        tvName.setText(e.getName());

        // The listener captures e, so a click toggles the element bound at that moment; a recycled
        // view gets a fresh listener on each bind.
        ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.toggleElementSelect(e);
            }
        });
        // Views are recycled, so every property the branches may change is reset here first.
        // Otherwise a device row could keep a header's share label or hidden status icon.
        ivItemStatus.setVisibility(View.VISIBLE);
        ivItemStatus.setPadding(0, ivItemStatus.getPaddingTop(), 0, ivItemStatus.getPaddingBottom());
        ivSelect.setVisibility(View.VISIBLE);
        tvName.setTextColor(this.mContext.getResources().getColorStateList(ColorRes2.common_title_text_color));
        tvShare.setVisibility(View.GONE);
        tvName.setPadding(0, 0, 0, 0);
        tvName.setTextSize(18);
        rootView.setBackgroundResource(DrawableRes2.item_background);


        // Rows without a parent are group headers: they have no status icon and may show an expand
        // arrow.
        if (!e.isMhasParent()) {
            /**
             * 多选模式
             */
            if (this.chooseMode == ConstantHelper.DeviceListChooseMode.multiple.ordinal()) {
                ivSelect.setVisibility(View.VISIBLE);
            } else {
                ivSelect.setVisibility(View.GONE);
            }

            /**
             * 是否隐藏展开收起按钮
             */
            if (mPresenter.isGroupSelected()) {
                ivExpandCollapse.setVisibility(View.GONE);
            } else {
                ivExpandCollapse.setVisibility(View.VISIBLE);

                /**
                 * 展开收起图标
                 */
                if (e.isExpanded()) {
                    ivExpandCollapse.setImageResource(this.expandedIcon);
                } else {
                    ivExpandCollapse.setImageResource(this.collapsedIcon);
                }
            }

            /**
             * 显示分组的用户和共享用户
             */
            if (e.getParent() == -5) {
                tvShare.setVisibility(View.VISIBLE);
                String showText;
                if (e.isShared()) {
                    /**
                     * Device列表子类头部 - 共享分组
                     */
                    showText = this.mContext.getResources().getString(StringRes2.home_share_tab);
                } else {
                    /**
                     * Device列表子类头部 - 用户名
                     */
                    showText = String.format(this.mContext.getResources().getString(StringRes2.home_group_user_name), StringHelper.getSecretEmail(ProviderManager.getAccountProvider().getShowUsername()));
                }

                tvShare.setText(showText);

            } else {
                tvShare.setVisibility(View.GONE);
            }

            ivItemStatus.setVisibility(View.GONE);
        } else {

            if (this.chooseMode == ConstantHelper.DeviceListChooseMode.multiple.ordinal()) {
                ivSelect.setVisibility(View.VISIBLE);
            } else {
                ivSelect.setVisibility(View.GONE);
            }

            ivExpandCollapse.setVisibility(View.GONE);

            // Devices with no cloud device get the local icon whatever their online flag. Others
            // show online when getIsOnline returns 1 and offline for any other value.
            if (e.getDevice().getCloudDevice() == null) {
                ivItemStatus.setImageResource(this.localDeviceIcon);
            } else {
                if (item.getIsOnline() == 1) {
                    ivItemStatus.setImageResource(onlineIcon);
                } else {
                    ivItemStatus.setImageResource(offlineIcon);
                }
            }
        }

        // The checkbox icon follows the element's select state, and the default branch shows
        // unchecked for any other value.
        switch (e.getSelectState()) {
            case ALL_SELECTED:
                ivSelect.setImageResource(this.selectedIcon);
                break;
            case HALF_SELECTED:
                ivSelect.setImageResource(this.halfSelectedIcon);
                break;
            case NO_SELECTED:
                ivSelect.setImageResource(this.unselectedIcon);
                break;
            default:
                ivSelect.setImageResource(this.unselectedIcon);
                break;
        }
    }

    /**
     * Returns the presenter's selected group list, so initPresenter must have run first.
     */
    public List<Integer> getSelectedIds() {
        return mPresenter.getSelectedGroups();
    }

    @Override
    public void initPresenter(DeviceListPresenter2 presenter) {
        mPresenter = presenter;
    }
}
