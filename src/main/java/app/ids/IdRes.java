/*
 * Collects view ids from the generated R class under the names that lookups such as findViewById
 * use in calling code. Each id comes from an android:id declared in some layout, so the field
 * resolves only while that declaration exists. An id is the same number in every layout that
 * declares it, so a lookup finds whichever view carries it inside the searched hierarchy.
 */
package app.ids;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class IdRes {
    /**
     * Fields are in alphabetical order, ignoring case, and the order carries no meaning; a new id
     * can go anywhere in the list.
     */
    public static final int actionButton = com.zalletia.R.id.actionButton;
    /**
     * Every field name here copies its resource name unchanged, snake_case included, so searching
     * for the XML id also finds its Java uses.
     */
    public static final int alert_content_tv = com.zalletia.R.id.alert_content_tv;
    public static final int cancel_btn = com.zalletia.R.id.cancel_btn;
    public static final int channelTalkIcon = com.zalletia.R.id.channelTalkIcon;
    public static final int channelTalkLabel = com.zalletia.R.id.channelTalkLabel;
    public static final int channelTalkOption = com.zalletia.R.id.channelTalkOption;
    public static final int closeButton = com.zalletia.R.id.closeButton;
    public static final int common_title_ct = com.zalletia.R.id.common_title_ct;
    public static final int deviceTalkIcon = com.zalletia.R.id.deviceTalkIcon;
    public static final int deviceTalkLabel = com.zalletia.R.id.deviceTalkLabel;
    public static final int deviceTalkOption = com.zalletia.R.id.deviceTalkOption;
    public static final int dismissArea = com.zalletia.R.id.dismissArea;
    public static final int drawCloseButton = com.zalletia.R.id.drawCloseButton;
    public static final int endTimeText = com.zalletia.R.id.endTimeText;
    public static final int firstButton = com.zalletia.R.id.firstButton;
    public static final int gridList = com.zalletia.R.id.gridList;
    public static final int increaseButton = com.zalletia.R.id.increaseButton;
    public static final int itemIcon = com.zalletia.R.id.itemIcon;
    public static final int itemLabel = com.zalletia.R.id.itemLabel;
    public static final int next_step_btn = com.zalletia.R.id.next_step_btn;
    public static final int ptz_cruise_name_delete_iv = com.zalletia.R.id.ptz_cruise_name_delete_iv;
    public static final int ptz_cruise_name_et = com.zalletia.R.id.ptz_cruise_name_et;
    public static final int secondButton = com.zalletia.R.id.secondButton;
    public static final int secondsSelector = com.zalletia.R.id.secondsSelector;
    public static final int seekBar = com.zalletia.R.id.seekBar;
    public static final int startTimeText = com.zalletia.R.id.startTimeText;
    public static final int sure_btn = com.zalletia.R.id.sure_btn;
    public static final int thirdButton = com.zalletia.R.id.thirdButton;
}
