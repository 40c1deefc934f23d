package resources;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class LogDatabase {
    public static final int closeButton = com.zalletia.R.id.closeButton;
    public static final int itemIcon = com.zalletia.R.id.itemIcon;
    public static final int itemText = com.zalletia.R.id.itemText;
    public static final int sheetRoot = com.zalletia.R.id.sheetRoot;
    public static final int titleText = com.zalletia.R.id.titleText;
}
