package res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class TextStyle {
    public static final int c = com.zalletia.R.style.c;
    public static final int i = com.zalletia.R.style.i;
}
