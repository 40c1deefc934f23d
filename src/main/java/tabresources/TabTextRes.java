/*
 * String ids from com.zalletia.R.string for tab and page titles, each field named as its resource.
 */
package tabresources;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class TabTextRes {
    public static final int commonTabTitle = com.zalletia.R.string.commonTabTitle;
    public static final int firstPageTitle = com.zalletia.R.string.firstPageTitle;
    public static final int fourthPageTitle = com.zalletia.R.string.fourthPageTitle;
    public static final int homeTabTitle = com.zalletia.R.string.homeTabTitle;
    public static final int messageTabTitle = com.zalletia.R.string.messageTabTitle;
    public static final int meTabTitle = com.zalletia.R.string.meTabTitle;
    public static final int secondPageTitle = com.zalletia.R.string.secondPageTitle;
    /**
     * The third page has a first and a second tab title, matching its two tab icons in TabIconRes.
     */
    public static final int thirdPageFirstTabTitle = com.zalletia.R.string.thirdPageFirstTabTitle;
    public static final int thirdPageSecondTabTitle = com.zalletia.R.string.thirdPageSecondTabTitle;
    public static final int thirdPageTitle = com.zalletia.R.string.thirdPageTitle;
}
