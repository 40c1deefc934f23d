package res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class AnimIds {
    public static final int enter = com.zalletia.R.anim.enter;
    public static final int exit = com.zalletia.R.anim.exit;
}
