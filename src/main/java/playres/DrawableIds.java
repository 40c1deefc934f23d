package playres;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class DrawableIds {
    public static final int ballPosition = com.zalletia.R.drawable.ball_position;
}
