package resources5;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ColorRes2 {
    public static final int stream_text_normal = com.zalletia.R.color.stream_text_normal;
    public static final int stream_text_selected = com.zalletia.R.color.stream_text_selected;
}
