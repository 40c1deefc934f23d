package res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class TextStyle2 {
    public static final int tips_text_size = com.zalletia.R.dimen.tips_text_size;
}
