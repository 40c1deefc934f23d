/*
 * Re-exports drawable resource ids from the app's R under the names the rest of the code uses.
 * Each field holds the id of the drawable named in its initialiser. Only the three TitleBack
 * fields use camel-case names that differ from their resource names.
 */
package app.res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class DrawableRes2 {
    /**
     * Field name and resource name differ here, so a search for cloud_access_title_back finds only
     * this initialiser.
     */
    public static final int cloudAccessTitleBack = com.zalletia.R.drawable.cloud_access_title_back;
    /**
     * The ic_ fields keep their resource names unchanged, so each can be matched to its drawable
     * resource by name alone.
     */
    public static final int ic_co_detector = com.zalletia.R.drawable.ic_co_detector;
    public static final int ic_curtain_detector = com.zalletia.R.drawable.ic_curtain_detector;
    public static final int ic_door_detector = com.zalletia.R.drawable.ic_door_detector;
    public static final int ic_door_detector_l = com.zalletia.R.drawable.ic_door_detector_l;
    public static final int ic_double_button = com.zalletia.R.drawable.ic_double_button;
    public static final int ic_glass_break_detector = com.zalletia.R.drawable.ic_glass_break_detector;
    public static final int ic_indoor_siren = com.zalletia.R.drawable.ic_indoor_siren;
    public static final int ic_intercom_siren = com.zalletia.R.drawable.ic_intercom_siren;
    public static final int ic_keypad = com.zalletia.R.drawable.ic_keypad;
    public static final int ic_lcd_keypad = com.zalletia.R.drawable.ic_lcd_keypad;
    public static final int ic_multi_channel = com.zalletia.R.drawable.ic_multi_channel;
    public static final int ic_outdoor_pir_camera = com.zalletia.R.drawable.ic_outdoor_pir_camera;
    public static final int ic_outdoor_siren = com.zalletia.R.drawable.ic_outdoor_siren;
    public static final int ic_outdoor_siren2 = com.zalletia.R.drawable.ic_outdoor_siren2;
    /**
     * Suffixed names such as _pro, 2 and _l are separate drawables with their own ids, not
     * variants derived from the base icon.
     */
    public static final int ic_outdoor_siren2_pro = com.zalletia.R.drawable.ic_outdoor_siren2_pro;
    public static final int ic_pir_camera = com.zalletia.R.drawable.ic_pir_camera;
    public static final int ic_pir_detector = com.zalletia.R.drawable.ic_pir_detector;
    public static final int ic_relay = com.zalletia.R.drawable.ic_relay;
    public static final int ic_remote_control = com.zalletia.R.drawable.ic_remote_control;
    public static final int ic_repeater = com.zalletia.R.drawable.ic_repeater;
    public static final int ic_repeater_pro = com.zalletia.R.drawable.ic_repeater_pro;
    public static final int ic_single_button = com.zalletia.R.drawable.ic_single_button;
    public static final int ic_single_channel = com.zalletia.R.drawable.ic_single_channel;
    public static final int ic_single_channel_pro = com.zalletia.R.drawable.ic_single_channel_pro;
    public static final int ic_smart_plug = com.zalletia.R.drawable.ic_smart_plug;
    public static final int ic_smart_plug2 = com.zalletia.R.drawable.ic_smart_plug2;
    public static final int ic_smoke_detector = com.zalletia.R.drawable.ic_smoke_detector;
    public static final int ic_wall_switch = com.zalletia.R.drawable.ic_wall_switch;
    public static final int ic_water_detector = com.zalletia.R.drawable.ic_water_detector;
    public static final int ic_win2pir_detector = com.zalletia.R.drawable.ic_win2pir_detector;
    /**
     * Renamed like cloudAccessTitleBack, so the resource is init_pwd_title_back.
     */
    public static final int initPwdTitleBack = com.zalletia.R.drawable.init_pwd_title_back;
    public static final int title_back_icon = com.zalletia.R.drawable.title_back_icon;
    /**
     * Like every field here, this refers to R directly, so renaming or removing the drawable makes
     * this line fail to compile.
     */
    public static final int vtoTitleBack = com.zalletia.R.drawable.vto_title_back;
}
