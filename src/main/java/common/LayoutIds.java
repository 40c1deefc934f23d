package common;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class LayoutIds {
    public static final int activity_file_explorer = com.zalletia.R.layout.activity_file_explorer;
    public static final int item_file = com.zalletia.R.layout.item_file;
}
