/*
 * Each field repeats one drawable id from the app's R class, to be passed where a drawable id is
 * expected, such as an image view's resource setter.
 */
package resources4;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ImageIds {
    public static final int channelSelected = com.zalletia.R.drawable.channel_selected;
    public static final int channelUnselected = com.zalletia.R.drawable.channel_unselected;
    public static final int hardDisk = com.zalletia.R.drawable.hard_disk;
    /**
     * The mode ids give selected and unselected states alongside three separate mode images, each
     * its own drawable.
     */
    public static final int modeAlarmEvent = com.zalletia.R.drawable.mode_alarm_event;
    public static final int modeAllDay = com.zalletia.R.drawable.mode_all_day;
    public static final int modeSelected = com.zalletia.R.drawable.mode_selected;
    public static final int modeSmartStorage = com.zalletia.R.drawable.mode_smart_storage;
    public static final int modeUnselected = com.zalletia.R.drawable.mode_unselected;
    public static final int recordAlarmEvent = com.zalletia.R.drawable.record_alarm_event;
    public static final int recordAllDayFull = com.zalletia.R.drawable.record_all_day_full;
    public static final int recordAllDayPartial = com.zalletia.R.drawable.record_all_day_partial;
    /**
     * sdCard and vendorSdCard are distinct drawables with different ids, so picking one is up to
     * the caller.
     */
    public static final int sdCard = com.zalletia.R.drawable.sd_card;
    public static final int vendorSdCard = com.zalletia.R.drawable.vendor_sd_card;
}
