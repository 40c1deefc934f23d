/*
 * Each field repeats one id from the app's R class; twelve are string ids and one is a drawable,
 * so the caller must pick the matching lookup.
 */
package resources4;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class StringRes2 {
    public static final int allSearch = com.zalletia.R.string.allSearch;
    public static final int click_reset = com.zalletia.R.string.click_reset;
    public static final int cyclingSearch = com.zalletia.R.string.cyclingSearch;
    public static final int defaultHead = com.zalletia.R.string.defaultHead;
    /**
     * historyDefaultIcon is a string id despite its name, so it is read with getString, not loaded
     * as an image.
     */
    public static final int historyDefaultIcon = com.zalletia.R.string.historyDefaultIcon;
    public static final int historySwitchGridMode = com.zalletia.R.string.historySwitchGridMode;
    public static final int historySwitchTextMode = com.zalletia.R.string.historySwitchTextMode;
    /**
     * A drawable id, to be loaded as an image rather than read as text.
     */
    public static final int icDownload = com.zalletia.R.drawable.ic_download;
    public static final int more = com.zalletia.R.string.more;
    public static final int personSearch = com.zalletia.R.string.personSearch;
    public static final int titleBack = com.zalletia.R.string.titleBack;
    public static final int titleLeftText = com.zalletia.R.string.titleLeftText;
    public static final int vehicleSearch = com.zalletia.R.string.vehicleSearch;
}
