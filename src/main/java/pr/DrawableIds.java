/*
 * Holds R.drawable ids under the names the code uses. Some Java names are camelCase while the
 * drawable is snake_case, so search the resources by the right-hand name. The ids are ints to pass
 * to setImageResource, setBackgroundResource or ContextCompat.getDrawable.
 */
package pr;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class DrawableIds {
    /**
     * Renamed: areaItemNormal points to area_item_normal and areaItemSelected to
     * area_item_selected.
     */
    public static final int areaItemNormal = com.zalletia.R.drawable.area_item_normal;
    public static final int areaItemSelected = com.zalletia.R.drawable.area_item_selected;
    /**
     * Six battery levels (high, medium, poor, strong, weak and zero) each have a _charging
     * drawable beside them, twelve ids in all.
     */
    public static final int battery_high = com.zalletia.R.drawable.battery_high;
    public static final int battery_high_charging = com.zalletia.R.drawable.battery_high_charging;
    public static final int battery_medium = com.zalletia.R.drawable.battery_medium;
    public static final int battery_medium_charging = com.zalletia.R.drawable.battery_medium_charging;
    public static final int battery_poor = com.zalletia.R.drawable.battery_poor;
    public static final int battery_poor_charging = com.zalletia.R.drawable.battery_poor_charging;
    public static final int battery_strong = com.zalletia.R.drawable.battery_strong;
    public static final int battery_strong_charging = com.zalletia.R.drawable.battery_strong_charging;
    public static final int battery_weak = com.zalletia.R.drawable.battery_weak;
    public static final int battery_weak_charging = com.zalletia.R.drawable.battery_weak_charging;
    public static final int battery_zero = com.zalletia.R.drawable.battery_zero;
    public static final int battery_zero_charging = com.zalletia.R.drawable.battery_zero_charging;
    /**
     * Keeps the resource's own name, as the battery and signal ids do.
     */
    public static final int bg_landscape_toolbar = com.zalletia.R.drawable.bg_landscape_toolbar;
    /**
     * Renamed again from here: channelItemBgLandscape is channel_item_bg_landscape and
     * defaultSpanIcon is default_span_icon.
     */
    public static final int channelItemBgLandscape = com.zalletia.R.drawable.channel_item_bg_landscape;
    public static final int channelItemBgPortrait = com.zalletia.R.drawable.channel_item_bg_portrait;
    public static final int defaultSpanIcon = com.zalletia.R.drawable.default_span_icon;
    public static final int divider = com.zalletia.R.drawable.divider;
    /**
     * favoriteHeaderIcon and fishEyeIconBg point to favorite_header_icon and fish_eye_icon_bg.
     */
    public static final int favoriteHeaderIcon = com.zalletia.R.drawable.favorite_header_icon;
    public static final int fishEyeIconBg = com.zalletia.R.drawable.fish_eye_icon_bg;
    public static final int ic_device_type_default = com.zalletia.R.drawable.ic_device_type_default;
    public static final int ic_device_type_group = com.zalletia.R.drawable.ic_device_type_group;
    public static final int ic_switch_off = com.zalletia.R.drawable.ic_switch_off;
    public static final int ic_switch_on = com.zalletia.R.drawable.ic_switch_on;
    /**
     * occlusionChecked and occlusionUnchecked point to occlusion_checked and occlusion_unchecked.
     */
    public static final int occlusionChecked = com.zalletia.R.drawable.occlusion_checked;
    public static final int occlusionUnchecked = com.zalletia.R.drawable.occlusion_unchecked;
    /**
     * Mobile signal drawables 1 to 5 plus a default one; the wifi set below has the same shape,
     * six ids each.
     */
    public static final int signal_mobile_1 = com.zalletia.R.drawable.signal_mobile_1;
    public static final int signal_mobile_2 = com.zalletia.R.drawable.signal_mobile_2;
    public static final int signal_mobile_3 = com.zalletia.R.drawable.signal_mobile_3;
    public static final int signal_mobile_4 = com.zalletia.R.drawable.signal_mobile_4;
    public static final int signal_mobile_5 = com.zalletia.R.drawable.signal_mobile_5;
    public static final int signal_mobile_default = com.zalletia.R.drawable.signal_mobile_default;
    public static final int signal_wifi_1 = com.zalletia.R.drawable.signal_wifi_1;
    public static final int signal_wifi_2 = com.zalletia.R.drawable.signal_wifi_2;
    public static final int signal_wifi_3 = com.zalletia.R.drawable.signal_wifi_3;
    public static final int signal_wifi_4 = com.zalletia.R.drawable.signal_wifi_4;
    public static final int signal_wifi_5 = com.zalletia.R.drawable.signal_wifi_5;
    public static final int signal_wifi_default = com.zalletia.R.drawable.signal_wifi_default;
    /**
     * The last renamed id: spanTwoIcon is span_two_icon.
     */
    public static final int spanTwoIcon = com.zalletia.R.drawable.span_two_icon;
}
