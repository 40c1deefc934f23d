package res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class StringResources {
    public static final int recordTooShort = com.zalletia.R.string.recordTooShort;
}
