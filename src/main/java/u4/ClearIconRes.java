package u4;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ClearIconRes {
    public static final int clearIcon = com.zalletia.R.drawable.clear_icon;
}
