package hometab;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class DoorHandle {
    public static final int a = com.zalletia.R.color.a;
    public static final int b = com.zalletia.R.color.b;
    public static final int c = com.zalletia.R.color.c;
    public static final int d = com.zalletia.R.color.d;
    public static final int e = com.zalletia.R.color.e;
    public static final int f = com.zalletia.R.color.f;
    public static final int g = com.zalletia.R.color.g;
    public static final int h = com.zalletia.R.color.h;
    public static final int l = com.zalletia.R.color.l;
    public static final int m = com.zalletia.R.color.m;
}
