package resources;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ScanViewIds {
    public static final int p = com.zalletia.R.id.p;
    public static final int s = com.zalletia.R.id.s;
    public static final int t = com.zalletia.R.id.t;
    public static final int v = com.zalletia.R.id.v;
    public static final int x = com.zalletia.R.id.x;
    public static final int y = com.zalletia.R.id.y;
}
