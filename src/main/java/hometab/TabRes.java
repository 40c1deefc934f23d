/*
 * Fifteen color ids, d through r with no letter skipped, each read from com.zalletia.R.color under
 * the same letter. Seven of them (d to h, l and m) point at the same colors as DoorHandle's fields
 * of those letters.
 */
package hometab;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class TabRes {
    public static final int d = com.zalletia.R.color.d;
    public static final int e = com.zalletia.R.color.e;
    public static final int f = com.zalletia.R.color.f;
    public static final int g = com.zalletia.R.color.g;
    public static final int h = com.zalletia.R.color.h;
    public static final int i = com.zalletia.R.color.i;
    public static final int j = com.zalletia.R.color.j;
    public static final int k = com.zalletia.R.color.k;
    public static final int l = com.zalletia.R.color.l;
    public static final int m = com.zalletia.R.color.m;
    public static final int n = com.zalletia.R.color.n;
    public static final int o = com.zalletia.R.color.o;
    public static final int p = com.zalletia.R.color.p;
    public static final int q = com.zalletia.R.color.q;
    public static final int r = com.zalletia.R.color.r;
}
