package app.resources2;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class RawRes {
    public static final int b = com.zalletia.R.raw.b;
    public static final int c = com.zalletia.R.raw.c;
    public static final int d = com.zalletia.R.raw.d;
}
