/*
 * Collects drawable ids for list arrows, headers, check marks, record-type icons, title bar icons
 * and other images. Many field names are camelCase forms of snake_case drawables, such as
 * arrowCollapsed for arrow_collapsed, while others keep the R name unchanged. Each value is copied
 * from R.drawable, so it is the id that setImageResource or setBackgroundResource takes.
 */
package resources;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class DrawableIds {
    /**
     * Arrow, header and last-item drawables come in a plain form and a Landscape form. Each form
     * is its own resource, so the caller chooses one by field.
     */
    public static final int arrowCollapsed = com.zalletia.R.drawable.arrow_collapsed;
    public static final int arrowCollapsedLandscape = com.zalletia.R.drawable.arrow_collapsed_landscape;
    public static final int arrowExpanded = com.zalletia.R.drawable.arrow_expanded;
    public static final int arrowExpandedLandscape = com.zalletia.R.drawable.arrow_expanded_landscape;
    public static final int channel_icon = com.zalletia.R.drawable.channel_icon;
    /**
     * checkAll and checkPartial are two separate check images.
     */
    public static final int checkAll = com.zalletia.R.drawable.check_all;
    public static final int checkPartial = com.zalletia.R.drawable.check_partial;
    public static final int fishEyeCover = com.zalletia.R.drawable.fish_eye_cover;
    public static final int gateway_icon_type_one = com.zalletia.R.drawable.gateway_icon_type_one;
    public static final int gateway_icon_type_zero = com.zalletia.R.drawable.gateway_icon_type_zero;
    public static final int headerCollapsed = com.zalletia.R.drawable.header_collapsed;
    public static final int headerCollapsedLandscape = com.zalletia.R.drawable.header_collapsed_landscape;
    public static final int headerExpanded = com.zalletia.R.drawable.header_expanded;
    public static final int headerExpandedLandscape = com.zalletia.R.drawable.header_expanded_landscape;
    /**
     * The ic_record_type_ icons number one per record type named in the suffix, plus
     * ic_record_type_all. Nothing here maps a type value to its icon.
     */
    public static final int ic_record_type_ab_alarm_sound = com.zalletia.R.drawable.ic_record_type_ab_alarm_sound;
    public static final int ic_record_type_alarm = com.zalletia.R.drawable.ic_record_type_alarm;
    public static final int ic_record_type_all = com.zalletia.R.drawable.ic_record_type_all;
    public static final int ic_record_type_audio_mutation = com.zalletia.R.drawable.ic_record_type_audio_mutation;
    public static final int ic_record_type_call = com.zalletia.R.drawable.ic_record_type_call;
    public static final int ic_record_type_manual = com.zalletia.R.drawable.ic_record_type_manual;
    public static final int ic_record_type_smda = com.zalletia.R.drawable.ic_record_type_smda;
    public static final int ic_record_type_smdh = com.zalletia.R.drawable.ic_record_type_smdh;
    public static final int ic_record_type_smdv = com.zalletia.R.drawable.ic_record_type_smdv;
    public static final int ic_record_type_stream = com.zalletia.R.drawable.ic_record_type_stream;
    public static final int ic_record_type_timing = com.zalletia.R.drawable.ic_record_type_timing;
    public static final int ic_rename = com.zalletia.R.drawable.ic_rename;
    public static final int ic_switch = com.zalletia.R.drawable.ic_switch;
    public static final int lastItem = com.zalletia.R.drawable.last_item;
    public static final int lastItemLandscape = com.zalletia.R.drawable.last_item_landscape;
    public static final int page_tips_bg = com.zalletia.R.drawable.page_tips_bg;
    public static final int pub_dialog_button_bg1 = com.zalletia.R.drawable.pub_dialog_button_bg1;
    public static final int title_add_device = com.zalletia.R.drawable.title_add_device;
    /**
     * title_back here and titleBack below both read R.drawable.title_back, so they hold the same
     * id and compare equal. title_back_icon and title_back_pad are different resources.
     */
    public static final int title_back = com.zalletia.R.drawable.title_back;
    public static final int title_back_icon = com.zalletia.R.drawable.title_back_icon;
    public static final int title_back_pad = com.zalletia.R.drawable.title_back_pad;
    public static final int titleBack = com.zalletia.R.drawable.title_back;
    /**
     * wide_dynamic_off and wide_dynamic_on are separate images, one for each state.
     */
    public static final int wide_dynamic_off = com.zalletia.R.drawable.wide_dynamic_off;
    public static final int wide_dynamic_on = com.zalletia.R.drawable.wide_dynamic_on;
}
