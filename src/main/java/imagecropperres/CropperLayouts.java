package imagecropperres;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class CropperLayouts {
    public static final int cropperActivity = com.zalletia.R.layout.cropper_activity;
}
