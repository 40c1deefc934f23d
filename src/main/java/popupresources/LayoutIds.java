package popupresources;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class LayoutIds {
    public static final int layout_popup_inner = com.zalletia.R.layout.layout_popup_inner;
}
