package common;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class DrawableIds {
    public static final int ic_checked = com.zalletia.R.drawable.ic_checked;
    public static final int ic_file = com.zalletia.R.drawable.ic_file;
    public static final int ic_folder = com.zalletia.R.drawable.ic_folder;
}
