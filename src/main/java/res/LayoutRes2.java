package res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class LayoutRes2 {
    public static final int fragment_message_play_back = com.zalletia.R.layout.fragment_message_play_back;
}
