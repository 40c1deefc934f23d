/*
 * Turns search results into list rows, where each DeviceGroupInfo entry is drawn either as a
 * channel (group icon plus a subtitle naming the matching device) or as a device (owner line and
 * device image). Whichever branch runs, the title text it set is then re-rendered with the current
 * keyword highlighted. In mode 2 each row also gets an action button that reports the entry's
 * history id to the listener. Every row's more button opens a popup menu built from the entry's
 * device. Call setKeyword before the rows are bound, because the highlight reads the field at bind
 * time.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talberel.jaltenia.popup.PopupFactory;
import com.mm.android.devicemodule.devicemanager_phone.utils.DeviceIconHelper;
import com.mm.android.devicemodule.devicemanager_phone.utils.HomePopupManager;
import com.mm.android.devicemodule.devicemanager_phone.utils.TypedActionItem;
import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter;
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;
import com.mm.android.mobilecommon.entity.DeviceExtensionKt;
import com.ralrevel.constant.DeviceModelImageType;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.ext.ImageLoaderExtKt;
import com.mm.android.mobilecommon.utils.HighlightUtils;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.unifiedapimodule.ProviderManager;

import popup.PopupController;
import res.R;
import app.state.DeviceGroupInfo;

import java.util.List;

/**
 * Each entry is shown either as a channel or as a device; when an entry has both, the channel
 * branch wins and the device is ignored.
 */
public class HomeSearchResultAdapter extends BaseSingleTypeAdapter<DeviceGroupInfo, HomeSearchResultAdapter.SearchResultViewHolder> {
    /**
     * Read only inside bindDataToViewHolder, so changing it affects rows bound afterwards; rows
     * already on screen keep their old highlight until they are bound again.
     */
    private String keyword;
    private OnItemClickListener2 listener;
    /**
     * Fixed at construction; only the value 2 makes the per-row action button visible, and any
     * other value hides it.
     */
    private int mode;

    public HomeSearchResultAdapter(int mode, int layoutId) {
        super(layoutId);
        this.mode = mode;
    }

    /**
     * The popup is dismissed before the item's action runs, so the action starts with the menu
     * already closed; the position argument is not used.
     */
    private static void dismissPopupAndRun(int position, TypedActionItem item, PopupController controller) {
        controller.dismiss();
        item.getOnClick().invoke();
    }

    /**
     * The menu is built from the entry's device, not its channel, with -1 as the third argument
     * and the app provider's isImouLC flag as the last one.
     */
    private static void showPopupMenu(final DeviceGroupInfo devicegroupinfo, View view) {
        List<TypedActionItem> list = HomePopupManager.buildHomeMenu(view.getContext(),
                view.getContext(), -1, devicegroupinfo.getDevice(), ProviderManager.getAppProvider().isImouLC());
        PopupFactory.show(view.getContext(), list, (i, item, controller) -> {
            HomeSearchResultAdapter.dismissPopupAndRun(i, item, controller);
        }).showAt(view);
    }


    @Override
    public void bindDataToViewHolder(SearchResultViewHolder holder, final DeviceGroupInfo deviceGroupInfo, int position) {
        Device device;
        // Reset first so that a recycled row whose entry has neither channel nor device does not
        // keep the previous entry's icon.
        holder.thumbnail.setVisibility(View.GONE);
        if (deviceGroupInfo.getChannel() != null) {
            holder.titleText.setText(deviceGroupInfo.getChannel().getName());
            holder.ownerText.setVisibility(View.GONE);
            if (StringUtils.notNullNorEmpty(deviceGroupInfo.getDeviceName())){
                holder.subtitleText.setVisibility(View.VISIBLE);
                // The subtitle is the match label followed by the format string filled with the
                // device name in double quotes; a device named Garage fills the format with
                // "Garage", quotes included.
                String match = mContext.getString(R.string.search_result_match) + String.format(mContext.getResources().getString(R.string.search_result_match_format), "\""+deviceGroupInfo.getDeviceName()+"\"");
                holder.subtitleText.setText(match);
            } else {
                holder.subtitleText.setVisibility(View.GONE);
            }
            holder.thumbnail.setVisibility(View.VISIBLE);
            holder.thumbnail.setImageDrawable(mContext.getDrawable(R.drawable.ic_search_group));
        } else if (deviceGroupInfo.getDevice()!=null){
            holder.titleText.setText(deviceGroupInfo.getDevice().getDeviceName());
            holder.subtitleText.setVisibility(View.GONE);
            device = deviceGroupInfo.getDevice();
            // Device ids of 1000000 or more show an owner line, and smaller ids hide it; for
            // example, 999999 hides the line and 1000000 shows it.
            if (device.getId() >= 1000000) {
                holder.ownerText.setVisibility(View.VISIBLE);
                String owner;
                // An isShared value of exactly 1 shows the shared-device string; any other value
                // shows the current account's display name, passed through getSecretEmail, in the
                // owner format.
                if (deviceGroupInfo.getDevice().getCloudDevice().getIsShared() == 1) {
                    owner = mContext.getResources().getString(R.string.device_from_share);
                } else {
                    owner = String.format(mContext.getResources().getString(R.string.device_share_owner_format), StringHelper.getSecretEmail(ProviderManager.getAccountProvider().getShowUsername()));
                }
                holder.ownerText.setText(owner);
            } else {
               holder.ownerText.setVisibility(View.GONE);
            }

            holder.thumbnail.setVisibility(View.VISIBLE);
            // The type icon is set first, and the remote image replaces it only when a non-empty
            // message-list URL exists, so devices without a URL keep the type icon.
            DeviceIconHelper.setDeviceIcon(holder.thumbnail, device);
            String url = DeviceExtensionKt.getDeviceImageUrlByType(device, DeviceModelImageType.messageList);
            if (!TextUtils.isEmpty(url)) {
                ImageLoaderExtKt.loadDeviceImage(mContext, holder.thumbnail, url);
            }
        }
        // The title is read back from the view, so the highlight applies to whatever text the
        // channel or device branch just set.
        CharSequence matchtext = HighlightUtils.format(holder.itemView.getContext(), holder.titleText.getText().toString(), keyword);
        holder.titleText.setText(matchtext);
        if (mode == 2) {
            holder.actionButton.setVisibility(View.VISIBLE);
            // The listener field is checked when the button is clicked, not at bind time, so a
            // listener set later still receives clicks; the value passed is the entry's history
            // id, not the row position.
            holder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        listener.onItemClick(deviceGroupInfo.getHistoryId());
                    }
                }
            });
        } else {
            holder.actionButton.setVisibility(View.GONE);
        }
        // Set again on every bind so that a recycled row opens the menu for the entry it now
        // shows.
        holder.moreButton.setOnClickListener(View -> showPopupMenu(deviceGroupInfo, View));
    }

    @Override
    public SearchResultViewHolder buildViewHolder(View view) {
        return new SearchResultViewHolder(view);
    }

    static class SearchResultViewHolder extends BaseViewHolder {
        private TextView titleText;
        private View moreButton;
        private View actionButton;
        private ImageView thumbnail;
        private TextView ownerText;
        private TextView subtitleText;

        SearchResultViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.tv_title);
            subtitleText = (TextView) view.findViewById(R.id.tv_match);
            ownerText = (TextView) view.findViewById(R.id.tv_owner);
            thumbnail = (ImageView) view.findViewById(R.id.iv_icon);
            actionButton = view.findViewById(R.id.view_action_btn);
            moreButton = view.findViewById(R.id.view_more_btn);
        }
    }

    public void setOnItemClickListener(OnItemClickListener2 listener){
        this.listener = listener;
    }

    public void setKeyword(String keyword){
        this.keyword = keyword;
    }

    public interface OnItemClickListener2{
        void onItemClick(int position);
    }
}
