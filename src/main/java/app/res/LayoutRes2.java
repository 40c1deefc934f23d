/*
 * Gives layout ids of the app's generated R class under the names the code uses, so a layout
 * renamed in R breaks compilation here rather than at each call site.
 */
package app.res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class LayoutRes2 {
    /**
     * Field names mix camelCase and snake_case because each keeps the spelling its callers use, so
     * renaming one means changing every caller as well.
     */
    public static final int dialogDeviceAddMode = com.zalletia.R.layout.dialog_device_add_mode;
    public static final int fragment_online_search = com.zalletia.R.layout.fragment_online_search;
    public static final int fragment_online_search_no_wifi = com.zalletia.R.layout.fragment_online_search_no_wifi;
    public static final int fragment_other_wifi = com.zalletia.R.layout.fragment_other_wifi;
    public static final int fragment_wifi_security = com.zalletia.R.layout.fragment_wifi_security;
    public static final int fragmentInitCloudAccess = com.zalletia.R.layout.fragment_init_cloud_access;
    public static final int fragmentInitPwd = com.zalletia.R.layout.fragment_init_pwd;
    public static final int fragmentVtoAbnormal = com.zalletia.R.layout.fragment_vto_abnormal;
}
