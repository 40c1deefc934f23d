package resources6;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class IdRes {
    public static final int delete_channel_desc = com.zalletia.R.id.delete_channel_desc;
    public static final int devManagerCancel = com.zalletia.R.id.devManagerCancel;
    public static final int devManagerSure = com.zalletia.R.id.devManagerSure;
    public static final int unbindChannelTitle = com.zalletia.R.id.unbindChannelTitle;
}
