package ids;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class LayoutRes2 {
    public static final int playBottomExpandView = com.zalletia.R.layout.play_bottom_expand_view;
    public static final int s_small_s_second = com.zalletia.R.layout.s_small_s_second;
}
