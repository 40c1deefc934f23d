package playres;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class PlayLayout {
    public static final int base_custom_view = com.zalletia.R.layout.base_custom_view;
}
