/*
 * Mirrors part of the app's R class, grouping ids into nested classes named id, layout, mipmap and
 * string, so a reference reads R2.id.x as it would with R. Each field is assigned from the R field
 * of the same name and kind, so the two always hold equal values. Nothing is stored or computed
 * beyond these copies.
 */
package res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class R2 {
    /**
     * View ids. Each field name equals the id name in R.id, so removing or renaming that id in the
     * layout XML stops this line from compiling until it is changed to match.
     */
    public static final class id {
        public static final int btn_cancel = com.zalletia.R.id.btn_cancel;
        public static final int btn_confirm = com.zalletia.R.id.btn_confirm;
        public static final int cards_view = com.zalletia.R.id.cards_view;
        public static final int iv_dont_alert = com.zalletia.R.id.iv_dont_alert;
        public static final int iv_tip_icon = com.zalletia.R.id.iv_tip_icon;
        public static final int ll_header_selection = com.zalletia.R.id.ll_header_selection;
        public static final int refreshLayout = com.zalletia.R.id.refreshLayout;
        public static final int tv_tip = com.zalletia.R.id.tv_tip;
        public static final int tv_tip_title = com.zalletia.R.id.tv_tip_title;
        public static final int wc_device_title = com.zalletia.R.id.wc_device_title;
    }
    /**
     * Layout resources. Each int is the value a layout inflater takes to build that view tree.
     */
    public static final class layout {
        public static final int wc_device_activity_bluetooth_card_phone = com.zalletia.R.layout.wc_device_activity_bluetooth_card_phone;
        public static final int wc_device_pop_bluetooth_open_guide = com.zalletia.R.layout.wc_device_pop_bluetooth_open_guide;
    }
    /**
     * Images from the mipmap folders. Each _pad name is its own R field, separate from its plain
     * twin, so a caller picks phone or pad art by choosing the field.
     */
    public static final class mipmap {
        public static final int wc_device_icon_checked = com.zalletia.R.mipmap.wc_device_icon_checked;
        public static final int wc_device_icon_unchecked = com.zalletia.R.mipmap.wc_device_icon_unchecked;
        public static final int wc_device_img_be_success = com.zalletia.R.mipmap.wc_device_img_be_success;
        public static final int wc_device_img_no_success = com.zalletia.R.mipmap.wc_device_img_no_success;
        public static final int wc_device_navigation_bar_add = com.zalletia.R.mipmap.wc_device_navigation_bar_add;
        public static final int wc_device_navigation_bar_add_pad = com.zalletia.R.mipmap.wc_device_navigation_bar_add_pad;
        public static final int wc_device_navigation_bar_back = com.zalletia.R.mipmap.wc_device_navigation_bar_back;
        public static final int wc_device_navigation_bar_back_pad = com.zalletia.R.mipmap.wc_device_navigation_bar_back_pad;
    }
    /**
     * String ids. Each resolves to text through a Context's Resources, in the current locale.
     */
    public static final class string {
        public static final int password_err_can_input = com.zalletia.R.string.password_err_can_input;
        public static final int password_err_to_much = com.zalletia.R.string.password_err_to_much;
        public static final int wc_bluetooth_open_failure = com.zalletia.R.string.wc_bluetooth_open_failure;
        public static final int wc_bluetooth_success_open = com.zalletia.R.string.wc_bluetooth_success_open;
        public static final int wc_device_can_not_open_other_device_in_5_minutes = com.zalletia.R.string.wc_device_can_not_open_other_device_in_5_minutes;
        public static final int wc_device_card_select_bluetooth_card = com.zalletia.R.string.wc_device_card_select_bluetooth_card;
        public static final int wc_device_guide_automatic_opening = com.zalletia.R.string.wc_device_guide_automatic_opening;
        public static final int wc_device_guide_swag_to_open = com.zalletia.R.string.wc_device_guide_swag_to_open;
        public static final int wc_device_open_failure_lack_of_permission = com.zalletia.R.string.wc_device_open_failure_lack_of_permission;
    }
}
