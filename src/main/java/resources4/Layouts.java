package resources4;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class Layouts {
    public static final int toast_layout = com.zalletia.R.layout.toast_layout;
}
