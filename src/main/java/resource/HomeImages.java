/*
 * Holds drawable ids for background, default and IPC images, each copying the R.drawable field of
 * the same name. Several come in pairs with a ToC suffix. Each member of a pair is a separate
 * resource, so a caller chooses between them by field.
 */
package resource;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class HomeImages {
    public static final int bgImage = com.zalletia.R.drawable.bgImage;
    public static final int bgImageToC = com.zalletia.R.drawable.bgImageToC;
    public static final int defaultImage = com.zalletia.R.drawable.defaultImage;
    public static final int imageToC = com.zalletia.R.drawable.imageToC;
    public static final int ipcImage = com.zalletia.R.drawable.ipcImage;
    public static final int ipcImageDoubleRight = com.zalletia.R.drawable.ipcImageDoubleRight;
    public static final int ipcImageDoubleRightToC = com.zalletia.R.drawable.ipcImageDoubleRightToC;
    public static final int ipcImageToC = com.zalletia.R.drawable.ipcImageToC;
}
