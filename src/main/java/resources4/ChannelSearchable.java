package resources4;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ChannelSearchable {
    public static final int bottomDialog = com.zalletia.R.style.bottomDialog;
}
