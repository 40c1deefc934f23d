/*
 * Each field repeats one view id from the app's R class, for findViewById; that call returns null
 * when the searched view tree holds no view with the id, so the id must be in the inflated layout.
 */
package resources6;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ViewIds {
    public static final int cancel_share_tv = com.zalletia.R.id.cancel_share_tv;
    public static final int dissolve_ground_tv = com.zalletia.R.id.dissolve_ground_tv;
    public static final int dissolve_grounding_view = com.zalletia.R.id.dissolve_grounding_view;
    public static final int home_ers = com.zalletia.R.id.home_ers;
    public static final int home_localRecord = com.zalletia.R.id.home_localRecord;
    public static final int none_text = com.zalletia.R.id.none_text;
    public static final int popup_normal = com.zalletia.R.id.popup_normal;
    public static final int popup_top = com.zalletia.R.id.popup_top;
    public static final int record_plate_list = com.zalletia.R.id.record_plate_list;
    public static final int refresh_layout = com.zalletia.R.id.refresh_layout;
    public static final int refresh_sos_iv = com.zalletia.R.id.refresh_sos_iv;
    public static final int remark_item = com.zalletia.R.id.remark_item;
    /**
     * refresh_layout and smartRefresh are two different ids, so a lookup with one does not find a
     * view declared with the other.
     */
    public static final int smartRefresh = com.zalletia.R.id.smartRefresh;
    public static final int title_bar = com.zalletia.R.id.title_bar;
    /**
     * The four upnp_ ids name separate views, each needing its own lookup.
     */
    public static final int upnp_enable = com.zalletia.R.id.upnp_enable;
    public static final int upnp_name = com.zalletia.R.id.upnp_name;
    public static final int upnp_port = com.zalletia.R.id.upnp_port;
    public static final int upnp_status = com.zalletia.R.id.upnp_status;
}
