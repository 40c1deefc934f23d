package resources5;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class AnimStyle {
    public static final int pop_window_anim = com.zalletia.R.style.pop_window_anim;
}
