/*
 * Gathers the view ids of the app's generated R class under the names that this module's code
 * uses, so that code refers to Ids rather than to R directly. Every field is static and final and
 * copies the R.id entry of the same name when the class initializes. Renaming a view id in a
 * layout therefore stops this class from compiling until the field is changed to match.
 */
package base;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class Ids {
    /**
     * Fields are kept in alphabetical order of their names, which makes a duplicate easy to spot;
     * a repeated field name would not compile.
     */
    public static final int caseSensitiveButton = com.zalletia.R.id.caseSensitiveButton;
    public static final int collapseAllButton = com.zalletia.R.id.collapseAllButton;
    public static final int contentTitle = com.zalletia.R.id.contentTitle;
    public static final int delayLayout = com.zalletia.R.id.delayLayout;
    public static final int durationInput = com.zalletia.R.id.durationInput;
    public static final int editButton = com.zalletia.R.id.editButton;
    public static final int enableSwitch = com.zalletia.R.id.enableSwitch;
    public static final int expandAllButton = com.zalletia.R.id.expandAllButton;
    public static final int filterNameEdit = com.zalletia.R.id.filterNameEdit;
    public static final int foldIcon = com.zalletia.R.id.foldIcon;
    public static final int fragmentContainer = com.zalletia.R.id.fragmentContainer;
    public static final int horizontalScroll = com.zalletia.R.id.horizontalScroll;
    public static final int jitterInput = com.zalletia.R.id.jitterInput;
    public static final int keywordList = com.zalletia.R.id.keywordList;
    public static final int keywordSearchEdit = com.zalletia.R.id.keywordSearchEdit;
    public static final int levelList = com.zalletia.R.id.levelList;
    public static final int lineText = com.zalletia.R.id.lineText;
    public static final int loadingView = com.zalletia.R.id.loadingView;
    public static final int logInfo = com.zalletia.R.id.logInfo;
    public static final int logList = com.zalletia.R.id.logList;
    /**
     * Each of these is only an int id. Getting the view still needs findViewById or a binding on
     * the layout that holds it, and findViewById returns null when that layout lacks the id.
     */
    public static final int modeDelay = com.zalletia.R.id.modeDelay;
    public static final int modeGroup = com.zalletia.R.id.modeGroup;
    public static final int modeNone = com.zalletia.R.id.modeNone;
    public static final int modeThrottle = com.zalletia.R.id.modeThrottle;
    public static final int nextButton = com.zalletia.R.id.nextButton;
    public static final int previousButton = com.zalletia.R.id.previousButton;
    public static final int processList = com.zalletia.R.id.processList;
    public static final int processSection = com.zalletia.R.id.processSection;
    public static final int rateInput = com.zalletia.R.id.rateInput;
    public static final int resetPositionButton = com.zalletia.R.id.resetPositionButton;
    public static final int searchInput = com.zalletia.R.id.searchInput;
    public static final int settingsLayout = com.zalletia.R.id.settingsLayout;
    public static final int shareButton = com.zalletia.R.id.shareButton;
    public static final int tagList = com.zalletia.R.id.tagList;
    public static final int tagSearchEdit = com.zalletia.R.id.tagSearchEdit;
    public static final int throttleLayout = com.zalletia.R.id.throttleLayout;
    public static final int wrapButton = com.zalletia.R.id.wrapButton;
}
