package Id;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ColorRes2 {
    public static final int title_text = com.zalletia.R.color.title_text;
}
