/*
 * Shows one card per area in a RecyclerView, with the area's name, its count of open zones and a
 * text for its arming state. The base adapter inflates the layout passed to the constructor and
 * gets a holder from buildViewHolder. For each position, bindDataToViewHolder sets the card's
 * spacing from that position, then picks the state text and its color from the state code.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_alarmbox.wired_alarm.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.devicemodule.devicemanager_phone.p_alarmbox.wired_alarm.model.DataBean;
import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter;
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;
import com.mm.android.mobilecommon.widget.combinebitmap.helper.Utils;
import com.mm.android.mobilecommon.widget.roundview.RoundView.RoundRelativeLayout;

import resources6.ColorRes2;
import resources6.ResourceIds;
import resources6.StringRes2;

public class SecurityAdapter extends BaseSingleTypeAdapter<DataBean, SecurityAdapter.SecutityViewHolder> {

    public SecurityAdapter(int resourceId) {
        super(resourceId);
    }

    @Override
    public SecutityViewHolder buildViewHolder(View view) {
        return new SecutityViewHolder(view);
    }

    @Override
    public void bindDataToViewHolder(SecutityViewHolder holder, DataBean info, int position) {
        // Both margins are set on every bind because holders are reused, so a card that was last
        // must lose its 20dp bottom margin when bound elsewhere. With three items, position 0 gets
        // top 0, position 1 top 10dp, and position 2 top 10dp and bottom 20dp. A single item gets
        // top 0 and bottom 20dp.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.container.getLayoutParams();
        params.topMargin = position == 0 ? Utils.dp2px(mContext, 0) : Utils.dp2px(mContext, 10);
        holder.container.setLayoutParams(params);
        if (position == getDataSize() - 1) {
            RecyclerView.LayoutParams params2 = (RecyclerView.LayoutParams) holder.container.getLayoutParams();
            params2.bottomMargin = Utils.dp2px(mContext, 20);
            holder.container.setLayoutParams(params2);
        } else {
            RecyclerView.LayoutParams params2 = (RecyclerView.LayoutParams) holder.container.getLayoutParams();
            params2.bottomMargin = Utils.dp2px(mContext, 0);
            holder.container.setLayoutParams(params2);
        }
        holder.areaName.setText(info.getParentAreaName());
        // The count is joined to a fixed suffix, so 3 gives "3 zone open".
        holder.zoneOpen.setText(info.getParentZoneOpenNum() + " zone open");
        // armingStateText also recolors the view as a side effect, so the color is set by the time
        // the returned text is shown.
        holder.armingState.setText(armingStateText(info.getParentArmingState(), holder.armingState));
    }

    private void setNormalTextColor(TextView armingState) {
        armingState.setTextColor(mContext.getResources().getColor(ColorRes2.color_primary));
    }


    /**
     * Code 6 gets the alert color and codes 1 to 5 get the primary color, with 1 and 5 sharing one
     * string. Any other code returns an empty string and leaves the color as the view last had it.
     */
    private String armingStateText(int parentArmingState, TextView textView)
    {
        switch (parentArmingState)
        {
            case 2:
                setNormalTextColor(textView);
                return mContext.getString(StringRes2.arming_state_2);
            case 3:
                setNormalTextColor(textView);
                return mContext.getString(StringRes2.arming_state_3);
            case 4:
                setNormalTextColor(textView);
                return mContext.getString(StringRes2.arming_state_4);
            case 1:
            case 5:
                setNormalTextColor(textView);
                return mContext.getString(StringRes2.arming_state_1_5);
            case 6:
                setAlertTextColor(textView);
                return mContext.getString(StringRes2.arming_state_6);
            default:
                return "";
        }
    }

    private void setAlertTextColor(TextView armingState) {
        armingState.setTextColor(mContext.getResources().getColor(ColorRes2.color_alert));
    }


    /**
     * Finds a card's views once per inflated item, so rebinding skips the lookups. container is
     * the card whose layout params carry the margins.
     */
    public static class SecutityViewHolder extends BaseViewHolder {

        private TextView areaName;
        private TextView zoneOpen;
        private TextView armingState;
        private RoundRelativeLayout container;

        public SecutityViewHolder(View itemView) {
            super(itemView);
            areaName = itemView.findViewById(ResourceIds.area_name);
            zoneOpen = itemView.findViewById(ResourceIds.zone_open_num);
            armingState = itemView.findViewById(ResourceIds.arming_state);
            container = itemView.findViewById(ResourceIds.security_item);

        }
    }
}
