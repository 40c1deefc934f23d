package playres;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ColorIds {
    public static final int ballPositionLine = com.zalletia.R.color.ballPositionLine;
}
