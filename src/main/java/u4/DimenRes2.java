package u4;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class DimenRes2 {
    public static final int button_height = com.zalletia.R.dimen.button_height;
}
