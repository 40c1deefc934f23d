package u4;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class DefaultStyleRes {
    public static final int selectLayoutStyle = com.zalletia.R.style.selectLayoutStyle;
}
