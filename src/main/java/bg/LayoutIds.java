package bg;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class LayoutIds {
    public static final int hua_switch = com.zalletia.R.layout.hua_switch;
    public static final int popItemView = com.zalletia.R.layout.pop_item_view;
}
