package resources;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class BasePresenter2 {
    public static final int defaultButtonIcon = com.zalletia.R.drawable.default_button_icon;
}
