/*
 * Binds device-list rows for a selection screen, drawing each ListElement either as a device row
 * with a parent or as a top-level row, each with a tri-state check icon. Tapping the check hands
 * the element to the presenter's toggleSelect. The presenter also answers whether multi-select is
 * active and which ids are selected, so initPresenter must run before rows are bound or clicked.
 * selectMode, changed through setSelectMode, decides whether checks are shown and redraws the list
 * when it changes.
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

import resources6.ColorRes2;
import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.StringRes2;

public class DeviceListAdapter3 extends BaseMvpAdapter<DeviceListPresenter2, ListElement> {

    /**
     * Holds an ordinal of DeviceListChooseMode. The default is the multiple mode, so checks show
     * until another mode is set.
     */
    int selectMode = ConstantHelper.DeviceListChooseMode.multiple.ordinal();

    private int collapsedIcon = DrawableRes2.arrowCollapsed;
    private int expandedIcon = DrawableRes2.arrowExpanded;
    private int onlineIcon = DrawableRes2.deviceOnline;
    private int offlineIcon = DrawableRes2.deviceOffline;
    private int localIcon = DrawableRes2.deviceUnavailable;

    private int allSelectedIcon = DrawableRes2.checkAll;
    private int halfSelectedIcon = DrawableRes2.checkHalf;
    private int noSelectedIcon = DrawableRes2.checkNone;


    public DeviceListAdapter3(int layoutResId, List data, Context context) {
        super(layoutResId, data, context);
    }

    @Override
    public void convert(ViewHolder holder, final ListElement listElement, int position, ViewGroup parent) {
        View itemView = holder.findViewById(ResourceIds.itemLayout);
        ImageView expandImage = (ImageView) holder.findViewById(ResourceIds.expandArrow);
        ImageView typeImage = (ImageView) holder.findViewById(ResourceIds.typeIcon);
        TextView nameText = (TextView) holder.findViewById(ResourceIds.nameText);
        final ImageView checkbox = (ImageView) holder.findViewById(ResourceIds.checkIcon);
        TextView stateText = (TextView) holder.findViewById(ResourceIds.stateText);
        View divider = holder.findViewById(ResourceIds.divider);

        // The row is read from mDatas by position, while the online flag below is read from the
        // listElement argument.
        final ListElement item = mDatas.get(position);
        expandImage.setVisibility(View.GONE);

        if (position == mDatas.size() - 1) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }

        nameText.setText(item.getName());

        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.toggleSelect(item);
            }
        });

        // Recycled rows keep whatever the previous bind set, so visibility, padding, text colour,
        // text size and background are reset here before the branches below change them.
        typeImage.setVisibility(View.VISIBLE);
        typeImage.setPadding(0, typeImage.getPaddingTop(), 0, typeImage.getPaddingBottom());
        checkbox.setVisibility(View.VISIBLE);
        nameText.setTextColor(mContext.getResources().getColorStateList(ColorRes2.itemText));
        stateText.setVisibility(View.GONE);
        nameText.setPadding(0, 0, 0, 0);
        nameText.setTextSize(18);
        itemView.setBackgroundResource(DrawableRes2.itemBackground);

        // Rows with a parent get no expand arrow. Their type icon shows online or offline when a
        // cloud device is present, and the unavailable icon when there is none.
        if (item.isMhasParent()) {
            if (selectMode == ConstantHelper.DeviceListChooseMode.multiple.ordinal()) {
                checkbox.setVisibility(View.VISIBLE);
            } else {
                checkbox.setVisibility(View.GONE);
            }

            expandImage.setVisibility(View.GONE);

            if (item.getDevice().getCloudDevice() != null) {
                // Online means getIsOnline() returns exactly 1; any other value uses the offline
                // icon.
                typeImage.setImageResource(listElement.getIsOnline() == 1 ? onlineIcon : offlineIcon);
            } else {
                typeImage.setImageResource(localIcon);
            }

        } else {
            if (selectMode == ConstantHelper.DeviceListChooseMode.multiple.ordinal()) {
                checkbox.setVisibility(View.VISIBLE);
            } else {
                checkbox.setVisibility(View.GONE);
            }

            // Top-level rows show the expand arrow only outside multi-select, and it points
            // expanded or collapsed according to isExpanded().
            if (mPresenter.isSelectMulti()) {
                expandImage.setVisibility(View.GONE);
            } else {
                expandImage.setVisibility(View.VISIBLE);
                expandImage.setImageResource(item.isExpanded() ? expandedIcon : collapsedIcon);
            }

            // Only top-level rows whose getParent() is -5 show the state label. Shared ones show
            // the shared text; the others show the owner text, filled with the account's display
            // name passed through StringHelper.getSecretEmail.
            if (item.getParent() == -5) {
                stateText.setVisibility(View.VISIBLE);

                String s;
                if (item.isShared()) {
                    s = mContext.getResources().getString(StringRes2.sharedLabel);
                } else {
                    s = String.format(mContext.getResources().getString(StringRes2.ownerLabel), StringHelper.getSecretEmail(ProviderManager.getAccountProvider().getShowUsername()));
                }
                stateText.setText(s);
            } else {
                stateText.setVisibility(View.GONE);
            }
            // Top-level rows never show the type icon.
            typeImage.setVisibility(View.GONE);

        }

        int i;
        // Any state other than all or half selected falls through to the empty check icon.
        switch (item.getSelectState()) {
            case ALL_SELECTED:
                i = allSelectedIcon;
                break;
            case HALF_SELECTED:
                i = halfSelectedIcon;
                break;
            case NO_SELECTED:
            default:
                i = noSelectedIcon;
                break;
        }

        checkbox.setImageResource(i);
    }

    /**
     * Delegates to the presenter, which holds the selection; the adapter keeps no ids of its own.
     */
    public List<Integer> getSelectedIds() {
        return mPresenter.getSelectedIds();
    }

    @Override
    public void initPresenter(DeviceListPresenter2 presenter) {
        mPresenter = presenter;
    }

    /**
     * Redraws at once so every visible row picks up the new check visibility.
     */
    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }
}
