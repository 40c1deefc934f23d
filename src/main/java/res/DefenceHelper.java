package res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class DefenceHelper {
    public static final int overlay_background = com.zalletia.R.drawable.overlay_background;
}
