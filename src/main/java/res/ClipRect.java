package res;

/** Data-binding variable ids, by the names that the code uses, from the app's BR. */
public final class ClipRect {
    public static final int vm = com.zalletia.BR.vm;
}
