package resources;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class StyleResources {
    public static final int a = com.zalletia.R.style.a;
}
