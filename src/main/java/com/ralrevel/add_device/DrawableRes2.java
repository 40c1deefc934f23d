/*
 * Exposes forty drawable ids from com.zalletia.R as static int fields. Each field name is either
 * the R entry's own name or its camel-case form, for example addRecord reads
 * R.drawable.add_record. Several fields read the same entries as fields in DrawableRes or
 * DrawableRes3, so the same id can be reached through more than one class.
 */
package com.ralrevel.add_device;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class DrawableRes2 {
    public static final int addRecord = com.zalletia.R.drawable.add_record;
    public static final int baseConfigIcon = com.zalletia.R.drawable.base_config_icon;
    public static final int betaDefaultDeviceIcon = com.zalletia.R.drawable.beta_default_device_icon;
    public static final int connectWifiTipImage = com.zalletia.R.drawable.connect_wifi_tip_image;
    public static final int defaultDeviceIcon = com.zalletia.R.drawable.default_device_icon;
    public static final int deniedIcon = com.zalletia.R.drawable.denied_icon;
    public static final int editChannelIcon = com.zalletia.R.drawable.edit_channel_icon;
    public static final int endInfoIcon = com.zalletia.R.drawable.end_info_icon;
    public static final int guide_reset_image = com.zalletia.R.drawable.guide_reset_image;
    public static final int guide_second_image = com.zalletia.R.drawable.guide_second_image;
    /**
     * ic_checkbox_error and ic_checkbox_unchecked are separate entries, while uncheckedIcon in
     * DrawableRes3 reads a third one, unchecked_icon.
     */
    public static final int ic_checkbox_error = com.zalletia.R.drawable.ic_checkbox_error;
    public static final int ic_checkbox_unchecked = com.zalletia.R.drawable.ic_checkbox_unchecked;
    public static final int ic_device_placeholder = com.zalletia.R.drawable.ic_device_placeholder;
    public static final int ic_no_poe_tag = com.zalletia.R.drawable.ic_no_poe_tag;
    /**
     * Same id as DrawableRes.icPasswordHidden, because both read R.drawable.ic_password_hidden.
     */
    public static final int ic_password_hidden = com.zalletia.R.drawable.ic_password_hidden;
    /**
     * Reads ic_password_visible, an entry distinct from ic_password_shown
     * (DrawableRes.icPasswordShown) and from password_visible_icon. The three fields hold three
     * different ids.
     */
    public static final int ic_password_visible = com.zalletia.R.drawable.ic_password_visible;
    public static final int ic_poe_tag = com.zalletia.R.drawable.ic_poe_tag;
    public static final int ic_status_offline = com.zalletia.R.drawable.ic_status_offline;
    public static final int icBindWaiting = com.zalletia.R.drawable.ic_bind_waiting;
    public static final int iconBack = com.zalletia.R.drawable.icon_back;
    public static final int iconBluetooth = com.zalletia.R.drawable.icon_bluetooth;
    public static final int iconClose = com.zalletia.R.drawable.icon_close;
    public static final int iconWifi = com.zalletia.R.drawable.icon_wifi;
    public static final int icSelectDisabled = com.zalletia.R.drawable.ic_select_disabled;
    public static final int icUnselected = com.zalletia.R.drawable.ic_unselected;
    /**
     * leftIcon, leftIconCancel and leftIconDefault read three different entries. leftIconDefault
     * matches DrawableRes.leftIconDefault.
     */
    public static final int leftIcon = com.zalletia.R.drawable.left_icon;
    public static final int leftIconCancel = com.zalletia.R.drawable.left_icon_cancel;
    /**
     * Same id as DrawableRes.leftIconDefault.
     */
    public static final int leftIconDefault = com.zalletia.R.drawable.left_icon_default;
    public static final int nvrDefaultIcon = com.zalletia.R.drawable.nvr_default_icon;
    public static final int permissionIcon = com.zalletia.R.drawable.permission_icon;
    public static final int placeholderImage = com.zalletia.R.drawable.placeholder_image;
    public static final int rightTitleRes = com.zalletia.R.drawable.right_title_res;
    public static final int statePending = com.zalletia.R.drawable.state_pending;
    public static final int stateSuccess = com.zalletia.R.drawable.state_success;
    /**
     * The three title_right fields keep R's snake-case names, unlike rightTitleRes just above,
     * which is the camel form of right_title_res.
     */
    public static final int title_right_icon = com.zalletia.R.drawable.title_right_icon;
    public static final int title_right_icon_done = com.zalletia.R.drawable.title_right_icon_done;
    public static final int title_right_record = com.zalletia.R.drawable.title_right_record;
    /**
     * Same id as DrawableRes3.titleBack, because both read R.drawable.title_back.
     */
    public static final int titleBack = com.zalletia.R.drawable.title_back;
    public static final int titleSwitchWay = com.zalletia.R.drawable.title_switch_way;
    /**
     * Reads xvr_device_icon, separate from nvrDefaultIcon and the default device icons above.
     */
    public static final int xvrDeviceIcon = com.zalletia.R.drawable.xvr_device_icon;
}
