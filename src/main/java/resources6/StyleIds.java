/*
 * Each field repeats one style id from the app's R class, for places that take a theme or style
 * id, such as a Dialog constructor or Window.setWindowAnimations.
 */
package resources6;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class StyleIds {
    public static final int bottom_dialog_animation = com.zalletia.R.style.bottom_dialog_animation;
    public static final int bottomSheetDialogStyle = com.zalletia.R.style.bottomSheetDialogStyle;
    public static final int DialogBottom = com.zalletia.R.style.DialogBottom;
    public static final int landscape_theme = com.zalletia.R.style.landscape_theme;
    /**
     * pickerDialogStyle and pickerDialogNoAnimationStyle are separate styles, so the id passed
     * decides the picker dialog's look.
     */
    public static final int pickerDialogNoAnimationStyle = com.zalletia.R.style.pickerDialogNoAnimationStyle;
    public static final int pickerDialogStyle = com.zalletia.R.style.pickerDialogStyle;
    public static final int portrait_theme = com.zalletia.R.style.portrait_theme;
    public static final int valid_code_dialog_style = com.zalletia.R.style.valid_code_dialog_style;
}
