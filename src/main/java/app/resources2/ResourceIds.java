/*
 * Gives view ids of the app's generated R class under the names the code uses. Each is only an id:
 * findViewById on a view whose layout does not declare it returns null. An id must therefore be
 * looked up under the layout that holds it.
 */
package app.resources2;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ResourceIds {
    /**
     * Names such as Bh, di, Pa and Wq repeat the R id names exactly, so searching the layouts for
     * that spelling finds where each is declared.
     */
    public static final int Bh = com.zalletia.R.id.Bh;
    public static final int di = com.zalletia.R.id.di;
    public static final int divider = com.zalletia.R.id.divider;
    public static final int item_channel = com.zalletia.R.id.item_channel;
    public static final int item_check_icon = com.zalletia.R.id.item_check_icon;
    public static final int item_header = com.zalletia.R.id.item_header;
    public static final int item_icon = com.zalletia.R.id.item_icon;
    public static final int item_name = com.zalletia.R.id.item_name;
    public static final int item_sub_title = com.zalletia.R.id.item_sub_title;
    public static final int iv_expandCollapse = com.zalletia.R.id.iv_expandCollapse;
    public static final int iv_itemStatus = com.zalletia.R.id.iv_itemStatus;
    public static final int iv_select = com.zalletia.R.id.iv_select;
    public static final int iv_wifi_lock = com.zalletia.R.id.iv_wifi_lock;
    public static final int iv_wifi_signal = com.zalletia.R.id.iv_wifi_signal;
    /**
     * line_divider and divider are separate ids, and a layout that declares one is not found
     * through the other.
     */
    public static final int line_divider = com.zalletia.R.id.line_divider;
    public static final int ll_item = com.zalletia.R.id.ll_item;
    public static final int Pa = com.zalletia.R.id.Pa;
    public static final int sn = com.zalletia.R.id.sn;
    public static final int ss = com.zalletia.R.id.ss;
    public static final int tv_name = com.zalletia.R.id.tv_name;
    public static final int tv_share = com.zalletia.R.id.tv_share;
    public static final int tv_wifi_name = com.zalletia.R.id.tv_wifi_name;
    public static final int us = com.zalletia.R.id.us;
    public static final int vs = com.zalletia.R.id.vs;
    public static final int Wq = com.zalletia.R.id.Wq;
}
