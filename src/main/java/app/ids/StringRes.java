/*
 * Aliases string resource ids from the generated R class under the same names, for calls like
 * Context.getString(int). Each field holds only the id. The text is resolved at lookup time
 * against the device locale, so translations live in the resource files, and nothing here changes
 * when they do.
 */
package app.ids;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class StringRes {
    /**
     * Fields are sorted alphabetically, and each copies its R entry name exactly. Adding a string
     * means declaring it in the resources first and then adding the matching line here.
     */
    public static final int addfail = com.zalletia.R.string.addfail;
    public static final int addfail_timeout = com.zalletia.R.string.addfail_timeout;
    public static final int channelTalkText = com.zalletia.R.string.channelTalkText;
    public static final int confirm = com.zalletia.R.string.confirm;
    public static final int cruise_config_empty = com.zalletia.R.string.cruise_config_empty;
    public static final int cruise_edit_exit_sure = com.zalletia.R.string.cruise_edit_exit_sure;
    public static final int cruise_name_existed = com.zalletia.R.string.cruise_name_existed;
    public static final int deviceTalkText = com.zalletia.R.string.deviceTalkText;
    public static final int editinfo = com.zalletia.R.string.editinfo;
    public static final int edtsucces = com.zalletia.R.string.edtsucces;
    public static final int fifthGridText = com.zalletia.R.string.fifthGridText;
    public static final int firstGridText = com.zalletia.R.string.firstGridText;
    public static final int fourthGridText = com.zalletia.R.string.fourthGridText;
    public static final int leftGroupLabel = com.zalletia.R.string.leftGroupLabel;
    public static final int rightGroupLabel = com.zalletia.R.string.rightGroupLabel;
    public static final int secondGridText = com.zalletia.R.string.secondGridText;
    public static final int should_not_be_null = com.zalletia.R.string.should_not_be_null;
    public static final int sixthGridText = com.zalletia.R.string.sixthGridText;
    public static final int thirdGridText = com.zalletia.R.string.thirdGridText;
    public static final int videoResolutionTitle = com.zalletia.R.string.videoResolutionTitle;
}
