package resources;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class IdRes {
    public static final int card_one_header = com.zalletia.R.id.card_one_header;
    public static final int card_one_layout = com.zalletia.R.id.card_one_layout;
    public static final int tabTitle = com.zalletia.R.id.tabTitle;
}
