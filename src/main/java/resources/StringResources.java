package resources;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class StringResources {
    public static final int a = com.zalletia.R.string.a;
    public static final int b = com.zalletia.R.string.b;
    public static final int c = com.zalletia.R.string.c;
    public static final int d = com.zalletia.R.string.d;
    public static final int g = com.zalletia.R.string.g;
}
