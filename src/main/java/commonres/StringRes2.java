package commonres;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class StringRes2 {
    public static final int switchChannelMessage = com.zalletia.R.string.switchChannelMessage;
}
