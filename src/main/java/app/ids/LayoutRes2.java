package app.ids;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class LayoutRes2 {
    public static final int port_stream_picker_item = com.zalletia.R.layout.port_stream_picker_item;
}
