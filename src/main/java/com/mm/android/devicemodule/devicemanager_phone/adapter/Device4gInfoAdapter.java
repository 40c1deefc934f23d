/*
 * Shows one row per SIM entry of a device: its type label, ICCID and IMEI. A separate data bean,
 * given through setDataBean, supplies the current SIM number, signal strength and device IP shared
 * by all rows. Only the row whose type matches the current SIM shows its data container. The
 * recharge text opens a web page built from the device serial, a stored token, night mode and app
 * language. When the device has the "CELLULARTOOL" ability, the tool row is shown and its taps go
 * to a listener set from outside.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talberel.autonet.dhcorecommon.bean.GetSimInfoResp;
import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter;
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.utils.PreferencesHelper;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.android.webview.bean.UrlParamAppender;
import com.mm.android.webview.bean.WebUrlBean;
import com.mm.android.webview.ui.CommonDHBridgeWebActivity;
import com.fendarel.RouterProviders;

import app.h5.urls.DcloudUrls;
import resources6.ResourceIds;
import resources6.StringRes2;

public class Device4gInfoAdapter extends BaseSingleTypeAdapter<GetSimInfoResp.DataBean.SimInfosBean, Device4gInfoAdapter.Device4gInfoViewHolder> {

    /**
     * Bind and tap code call getCloudDevice() on it, so it needs a cloud device.
     */
    private Device device;
    /**
     * Stays null until setDataBean is called. Until then rows skip the container, signal and IP
     * views.
     */
    private GetSimInfoResp.DataBean dataBean;

    public Device4gInfoAdapter(int layoutId, Device device) {
        super(layoutId);
        this.device = device;
    }

    @Override
    public void bindDataToViewHolder(Device4gInfoViewHolder holder, GetSimInfoResp.DataBean.SimInfosBean simInfosBean, int position) {

        if (dataBean != null) {
            // For example, with currentSim 1 the row of type 1 shows its container and the row of
            // type 0 hides it.
            int currentSim = dataBean.currentSim;
            if (simInfosBean.type == currentSim) {
                holder.simContainer.setVisibility(View.VISIBLE);
            } else {
                holder.simContainer.setVisibility(View.GONE);
            }
            // The strength is stored as a string and parsed here, so text that is not a whole
            // number throws NumberFormatException during bind.
            holder.signalText.setText(getSignalLevelText(Integer.parseInt(dataBean.simSigStrength)));
            holder.ipText.setText(dataBean.devIp);
        }
        // Type 0 gets the first label, and any other type gets the second.
        holder.typeText.setText(simInfosBean.type == 0 ? mContext.getString(StringRes2.sim_type_first) : mContext.getString(StringRes2.sim_type_second));
        holder.iccidText.setText(simInfosBean.iccid);
        holder.imeiText.setText(simInfosBean.imei);
        holder.actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The serial and token are read at tap time, so they reflect the state when the
                // user taps.
                String path = device.getCloudDevice().getSN();
                // The same token fills two of the WebUrlBean constructor arguments.
                String token = PreferencesHelper.getInstance(mContext).getString("user_dcloud_token");

                boolean isNightMode = RouterProviders.getAppBridge().isNightMode(mContext);
                String appLan = ProviderManager.getAppProvider().getAppLanguage();

                WebUrlBean bean = new WebUrlBean(path, token, token, null, isNightMode, appLan, null);
                Intent intent = new Intent(mContext, CommonDHBridgeWebActivity.class);
                // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that
                // is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The bean's values are added as parameters to the recharge URL.
                intent.putExtra("YL_WEB_URL_KEY", UrlParamAppender.appendParams(DcloudUrls.EQUIPMENT_RECHARGE_URL, bean));
                intent.putExtra("YL_WEB_URL_TITEL", mContext.getString(StringRes2.recharge_title));
                intent.putExtra("YL_WEB_URL_BACK_CONTROL",true);
                mContext.startActivity(intent);

            }
        });

        // The icon and click handler are set only when the ability is present. The listener is
        // read at tap time and skipped if null.
        if (device.getCloudDevice().hasAbility("CELLULARTOOL")) {
            holder.toolIcon.setVisibility(View.VISIBLE);
            holder.toolLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cellularToolListener != null) {
                        cellularToolListener.onCellularToolClick();
                    }
                }
            });
        }
    }

    @Override
    public Device4gInfoViewHolder buildViewHolder(View view) {
        return new Device4gInfoViewHolder(view);
    }

    public static class Device4gInfoViewHolder extends BaseViewHolder {

        private LinearLayout simContainer;
        private TextView signalText, iccidText, ipText, imeiText, typeText, actionText;
        private ConstraintLayout toolLayout;
        private ImageView toolIcon;

        public Device4gInfoViewHolder(View view) {
            super(view);

            simContainer = view.findViewById(ResourceIds.ll_data);
            signalText = view.findViewById(ResourceIds.tv_money_number);
            iccidText = view.findViewById(ResourceIds.tv_current_flow);
            ipText = view.findViewById(ResourceIds.tv_total_flow);
            imeiText = view.findViewById(ResourceIds.tv_account_number);
            toolLayout = view.findViewById(ResourceIds.cl_cellular_tool);
            toolIcon = view.findViewById(ResourceIds.iv_cellular_tool_icon);
            typeText = view.findViewById(ResourceIds.tv_sim_type);
            actionText = view.findViewById(ResourceIds.tv_recharge);
        }
    }

    /**
     * The strength is bucketed in steps of 20 below 80. For example, 35 gives Signal_1 and 79
     * gives Signal_3. Values of 80 or more, 0 and negatives all fall to the final branch and give
     * Signal_4.
     */
    private String getSignalLevelText(int level) {
        if (level > 0 && level < 20) {
            return mContext.getString(StringRes2.FC_SDK_4GCard_Signal_0);
        } else if (level >= 20 && level < 40) {
            return mContext.getString(StringRes2.FC_SDK_4GCard_Signal_1);
        } else if (level >= 40 && level < 60) {
            return mContext.getString(StringRes2.FC_SDK_4GCard_Signal_2);
        } else if (level >= 60 && level < 80) {
            return mContext.getString(StringRes2.FC_SDK_4GCard_Signal_3);
        } else {
            return mContext.getString(StringRes2.FC_SDK_4GCard_Signal_4);
        }
    }

    private OnCellularToolClickListener cellularToolListener;

    public void setOnCellularToolClickListener(OnCellularToolClickListener onCellularToolClickListener) {
        cellularToolListener = onCellularToolClickListener;
    }

    public interface OnCellularToolClickListener {
        void onCellularToolClick();
    }

    /**
     * Replaces the data shared by all rows and rebinds every row.
     */
    public void setDataBean(GetSimInfoResp.DataBean dataBean) {
        this.dataBean = dataBean;
        notifyDataSetChanged();
    }
}
