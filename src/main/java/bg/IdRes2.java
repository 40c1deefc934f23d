package bg;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class IdRes2 {
    public static final int circle = com.zalletia.R.id.circle;
    public static final int container = com.zalletia.R.id.container;
    public static final int lottie = com.zalletia.R.id.lottie;
    public static final int popItemIcon = com.zalletia.R.id.popItemIcon;
    public static final int popItemTick = com.zalletia.R.id.popItemTick;
    public static final int popItemTitle = com.zalletia.R.id.popItemTitle;
    public static final int root = com.zalletia.R.id.root;
}
