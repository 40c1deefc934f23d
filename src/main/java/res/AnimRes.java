package res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class AnimRes {
    public static final int common_slide_in_right = com.zalletia.R.anim.common_slide_in_right;
    public static final int common_slide_out_left = com.zalletia.R.anim.common_slide_out_left;
}
