package res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class LayoutRes {
    public static final int dialog_sync_play_mode = com.zalletia.R.layout.dialog_sync_play_mode;
    public static final int view_play_window_control = com.zalletia.R.layout.view_play_window_control;
}
