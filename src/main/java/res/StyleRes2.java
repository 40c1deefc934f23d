package res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class StyleRes2 {
    public static final int pickerDialogStyle = com.zalletia.R.style.pickerDialogStyle;
    public static final int TransparentBottomSheetDialog = com.zalletia.R.style.TransparentBottomSheetDialog;
}
