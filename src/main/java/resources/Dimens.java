package resources;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class Dimens {
    public static final int image_placeholder = com.zalletia.R.drawable.image_placeholder;
}
