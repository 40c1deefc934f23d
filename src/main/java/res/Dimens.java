package res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class Dimens {
    public static final int preview_status_icon_margin_bottom_double = com.zalletia.R.dimen.preview_status_icon_margin_bottom_double;
    public static final int preview_status_icon_size_double = com.zalletia.R.dimen.preview_status_icon_size_double;
}
