/*
 * Exposes thirty-two layout ids from com.zalletia.R as static int fields, for inflation through a
 * LayoutInflater. Each name is the R entry's own name or its camel-case form, for example
 * bottomDialog reads R.layout.bottom_dialog. None of these entries is also listed in LayoutRes2,
 * which holds five other layout ids.
 */
package com.ralrevel.add_device;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class LayoutIds {
    /**
     * bottomDialog, itemBottomDialog, tipsBottomDialog and dialog_bottom_item_list read four
     * distinct layouts, so the similar names do not mean a shared id.
     */
    public static final int bottomDialog = com.zalletia.R.layout.bottom_dialog;
    public static final int cellularNetworkConfig = com.zalletia.R.layout.cellular_network_config;
    public static final int channelMorePopup = com.zalletia.R.layout.channel_more_popup;
    /**
     * commonInput and commonPasswordInput are separate layouts and do not share a view hierarchy.
     */
    public static final int commonInput = com.zalletia.R.layout.common_input;
    public static final int commonPasswordInput = com.zalletia.R.layout.common_password_input;
    public static final int deviceAddRecord = com.zalletia.R.layout.device_add_record;
    public static final int deviceCatalog = com.zalletia.R.layout.device_catalog;
    /**
     * deviceCatalog and deviceCatalogExpand are separate entries, so inflating one never yields
     * the other's views.
     */
    public static final int deviceCatalogExpand = com.zalletia.R.layout.device_catalog_expand;
    public static final int dialog_bottom_item_list = com.zalletia.R.layout.dialog_bottom_item_list;
    /**
     * The multi, placeholder and single channel items are three separate layouts. The caller picks
     * one per row, and this class does not choose among them.
     */
    public static final int item_nvr_channel_multi = com.zalletia.R.layout.item_nvr_channel_multi;
    public static final int item_nvr_channel_placeholder = com.zalletia.R.layout.item_nvr_channel_placeholder;
    public static final int item_nvr_channel_single = com.zalletia.R.layout.item_nvr_channel_single;
    public static final int itemAddWay = com.zalletia.R.layout.item_add_way;
    public static final int itemBottomDialog = com.zalletia.R.layout.item_bottom_dialog;
    /**
     * itemChannelBind and itemChannelBindDouble are distinct entries, as are the two channel
     * search items below.
     */
    public static final int itemChannelBind = com.zalletia.R.layout.item_channel_bind;
    public static final int itemChannelBindDouble = com.zalletia.R.layout.item_channel_bind_double;
    public static final int itemChannelSearch = com.zalletia.R.layout.item_channel_search;
    public static final int itemChannelSearchMulti = com.zalletia.R.layout.item_channel_search_multi;
    public static final int itemDeviceGuideStep = com.zalletia.R.layout.item_device_guide_step;
    public static final int itemDeviceLinkState = com.zalletia.R.layout.item_device_link_state;
    public static final int itemFilterDeviceType = com.zalletia.R.layout.item_filter_device_type;
    public static final int itemMultiLine = com.zalletia.R.layout.item_multi_line;
    public static final int itemNetworkSetupMethod = com.zalletia.R.layout.item_network_setup_method;
    public static final int itemSmbSearchDevice = com.zalletia.R.layout.item_smb_search_device;
    public static final int itemSmbSearchWifi = com.zalletia.R.layout.item_smb_search_wifi;
    public static final int itemSmbUpnp = com.zalletia.R.layout.item_smb_upnp;
    /**
     * The camel form keeps 5g attached to wifi, so popupWifi5gWarn reads popup_wifi5g_warn.
     */
    public static final int popupWifi5gWarn = com.zalletia.R.layout.popup_wifi5g_warn;
    /**
     * The smb_add_device fields keep R's full snake-case names.
     */
    public static final int smb_add_device_item_hot_device = com.zalletia.R.layout.smb_add_device_item_hot_device;
    public static final int smb_add_device_layout_search_body = com.zalletia.R.layout.smb_add_device_layout_search_body;
    public static final int strengthBarLayout = com.zalletia.R.layout.strength_bar_layout;
    public static final int tipsBottomDialog = com.zalletia.R.layout.tips_bottom_dialog;
    public static final int tipWithPictureLayout = com.zalletia.R.layout.tip_with_picture_layout;
}
