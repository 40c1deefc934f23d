package p0;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class StringIds {
    public static final int pull_to_refresh = com.zalletia.R.string.pull_to_refresh;
    public static final int reached_the_end = com.zalletia.R.string.reached_the_end;
    public static final int release_to_refresh = com.zalletia.R.string.release_to_refresh;
}
