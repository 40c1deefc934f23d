/*
 * Holds view ids for a container, a recycler view, a search view, a last-page text view and
 * item-row fields named itemCheck, itemContent, itemMockLabel, itemTime and itemTitle. Each value
 * equals the R.id field of the same name.
 */
package res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ResIds {
    public static final int container = com.zalletia.R.id.container;
    public static final int itemCheck = com.zalletia.R.id.itemCheck;
    public static final int itemContent = com.zalletia.R.id.itemContent;
    public static final int itemMockLabel = com.zalletia.R.id.itemMockLabel;
    public static final int itemTime = com.zalletia.R.id.itemTime;
    public static final int itemTitle = com.zalletia.R.id.itemTitle;
    public static final int recycler_view = com.zalletia.R.id.recycler_view;
    public static final int search_view = com.zalletia.R.id.search_view;
    public static final int tv_last_page = com.zalletia.R.id.tv_last_page;
}
