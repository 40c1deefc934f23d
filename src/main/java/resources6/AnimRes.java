package resources6;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class AnimRes {
    public static final int enter = com.zalletia.R.anim.enter;
    public static final int exit = com.zalletia.R.anim.exit;
    public static final int slideIn = com.zalletia.R.anim.slide_in;
    public static final int slideOutRight = com.zalletia.R.anim.slide_out_right;
}
