package resources;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ScanLayouts {
    public static final int a = com.zalletia.R.layout.a;
    public static final int c = com.zalletia.R.layout.c;
}
