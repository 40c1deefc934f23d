package listresources;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ListIds {
    public static final int item_check = com.zalletia.R.id.item_check;
    public static final int item_icon = com.zalletia.R.id.item_icon;
    public static final int item_name = com.zalletia.R.id.item_name;
}
