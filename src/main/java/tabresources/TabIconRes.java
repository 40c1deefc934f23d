/*
 * Drawable ids from com.zalletia.R.drawable under camelCase forms of their snake_case resource
 * names; for example, firstPageIconDisabled holds first_page_icon_disabled.
 */
package tabresources;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class TabIconRes {
    /**
     * The first to fourth pages each have a disabled and a normal icon; the home, message and me
     * tabs have only a tab icon.
     */
    public static final int firstPageIconDisabled = com.zalletia.R.drawable.first_page_icon_disabled;
    public static final int firstPageIconNormal = com.zalletia.R.drawable.first_page_icon_normal;
    public static final int fourthPageIconDisabled = com.zalletia.R.drawable.fourth_page_icon_disabled;
    public static final int fourthPageIconNormal = com.zalletia.R.drawable.fourth_page_icon_normal;
    public static final int fourthPageTabIcon = com.zalletia.R.drawable.fourth_page_tab_icon;
    public static final int homeTabIcon = com.zalletia.R.drawable.home_tab_icon;
    public static final int messageTabIcon = com.zalletia.R.drawable.message_tab_icon;
    public static final int meTabIcon = com.zalletia.R.drawable.me_tab_icon;
    public static final int secondPageIconDisabled = com.zalletia.R.drawable.second_page_icon_disabled;
    public static final int secondPageIconNormal = com.zalletia.R.drawable.second_page_icon_normal;
    public static final int secondPageTabIcon = com.zalletia.R.drawable.second_page_tab_icon;
    /**
     * The third page has a first and a second tab icon where the second and fourth pages have one
     * each.
     */
    public static final int thirdPageFirstTabIcon = com.zalletia.R.drawable.third_page_first_tab_icon;
    public static final int thirdPageIconDisabled = com.zalletia.R.drawable.third_page_icon_disabled;
    public static final int thirdPageIconNormal = com.zalletia.R.drawable.third_page_icon_normal;
    public static final int thirdPageSecondTabIcon = com.zalletia.R.drawable.third_page_second_tab_icon;
}
