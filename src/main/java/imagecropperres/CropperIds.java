package imagecropperres;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class CropperIds {
    public static final int cancelButton = com.zalletia.R.id.cancelButton;
    public static final int doneButton = com.zalletia.R.id.doneButton;
    public static final int fragmentContainer = com.zalletia.R.id.fragmentContainer;
}
