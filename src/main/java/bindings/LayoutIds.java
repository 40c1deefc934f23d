package bindings;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class LayoutIds {
    public static final int popupWindowBaseBottom = com.zalletia.R.layout.popup_window_base_bottom;
}
