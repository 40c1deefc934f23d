package popupresources;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class IdRes2 {
    public static final int popup_container = com.zalletia.R.id.popup_container;
}
