/*
 * Drawable ids under the names callers use, each field copying one value from R.drawable so call
 * sites need not name R. The fields share no state and need no call order; reading any field loads
 * the class and takes the id from R. title_back_icon and titleBackIcon hold the same id, while
 * title_back points at a different drawable.
 */
package resources;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class Drawables {
    /**
     * Camel-case field names map onto snake-case resource names, as backIcon onto back_icon. A
     * rename in R must be matched here, or this line stops compiling.
     */
    public static final int backIcon = com.zalletia.R.drawable.back_icon;
    public static final int batteryHigh = com.zalletia.R.drawable.battery_high;
    public static final int batteryLow = com.zalletia.R.drawable.battery_low;
    public static final int batteryMedium = com.zalletia.R.drawable.battery_medium;
    public static final int cameraOff = com.zalletia.R.drawable.camera_off;
    public static final int cameraOn = com.zalletia.R.drawable.camera_on;
    public static final int common_nav_icon_title_more_more_normal = com.zalletia.R.drawable.common_nav_icon_title_more_more_normal;
    public static final int coverPlaceholder = com.zalletia.R.drawable.cover_placeholder;
    public static final int d_common_ic_head_back_arrow_blue = com.zalletia.R.drawable.d_common_ic_head_back_arrow_blue;
    public static final int main_add_device_menu_item_selector_top = com.zalletia.R.drawable.main_add_device_menu_item_selector_top;
    public static final int qr_code_back_bg = com.zalletia.R.drawable.qr_code_back_bg;
    public static final int sdcard_back_bg = com.zalletia.R.drawable.sdcard_back_bg;
    public static final int share_result_fail = com.zalletia.R.drawable.share_result_fail;
    public static final int share_result_success = com.zalletia.R.drawable.share_result_success;
    /**
     * The sim signal set runs from simSignal0 to simSignal5, six drawables, so code that picks one
     * by a number has to keep that number within 0 to 5.
     */
    public static final int simSignal0 = com.zalletia.R.drawable.sim_signal0;
    public static final int simSignal1 = com.zalletia.R.drawable.sim_signal1;
    public static final int simSignal2 = com.zalletia.R.drawable.sim_signal2;
    public static final int simSignal3 = com.zalletia.R.drawable.sim_signal3;
    public static final int simSignal4 = com.zalletia.R.drawable.sim_signal4;
    public static final int simSignal5 = com.zalletia.R.drawable.sim_signal5;
    public static final int sleepingMode = com.zalletia.R.drawable.sleeping_mode;
    public static final int title_back = com.zalletia.R.drawable.title_back;
    public static final int title_back_icon = com.zalletia.R.drawable.title_back_icon;
    /**
     * Both this field and title_back_icon read R.drawable.title_back_icon, so either name gives
     * the same id and a comparison between them is equal.
     */
    public static final int titleBackIcon = com.zalletia.R.drawable.title_back_icon;
    /**
     * The wifi signal set follows the sim pattern, wifiSignal0 to wifiSignal5, six entries for the
     * numbers 0 to 5.
     */
    public static final int wifiSignal0 = com.zalletia.R.drawable.wifi_signal0;
    public static final int wifiSignal1 = com.zalletia.R.drawable.wifi_signal1;
    public static final int wifiSignal2 = com.zalletia.R.drawable.wifi_signal2;
    public static final int wifiSignal3 = com.zalletia.R.drawable.wifi_signal3;
    public static final int wifiSignal4 = com.zalletia.R.drawable.wifi_signal4;
    public static final int wifiSignal5 = com.zalletia.R.drawable.wifi_signal5;
}
