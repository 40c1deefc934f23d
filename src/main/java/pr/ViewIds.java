/*
 * Holds R.id view ids for findViewById, each under its R name; resources5.ViewIds, read by
 * StreamSwitchWindow, is a separate class.
 */
package pr;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ViewIds {
    /**
     * Every constant must keep R's exact name, so renaming an id in the layouts breaks the build
     * here.
     */
    public static final int d0 = com.zalletia.R.id.d0;
    public static final int e0 = com.zalletia.R.id.e0;
    public static final int M = com.zalletia.R.id.M;
    public static final int N = com.zalletia.R.id.N;
    public static final int N0 = com.zalletia.R.id.N0;
    public static final int n1 = com.zalletia.R.id.n1;
    public static final int O0 = com.zalletia.R.id.O0;
    public static final int p0 = com.zalletia.R.id.p0;
    public static final int x = com.zalletia.R.id.x;
    public static final int x0 = com.zalletia.R.id.x0;
    public static final int y0 = com.zalletia.R.id.y0;
    public static final int z0 = com.zalletia.R.id.z0;
}
