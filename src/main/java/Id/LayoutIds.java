package Id;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class LayoutIds {
    public static final int popup_bottom_select = com.zalletia.R.layout.popup_bottom_select;
}
