package app.plugin.registration;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class DialogViewIds {
    public static final int loadingImage = com.zalletia.R.id.loadingImage;
}
