/*
 * Exposes the styleable attribute arrays for three custom views, CustomButton, HuaCommonTitle and
 * JalteNiaButton, along with the indexes of their attributes. A view passes an array to
 * obtainStyledAttributes and reads the returned TypedArray at the matching index. Most index
 * fields drop their view prefix, so the R field on the right is the only sign of which array an
 * index belongs to.
 */
package res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class StyleableIds {
    /**
     * Each array field refers to the same int[] object as its R field, not a copy, because Java
     * assigns array references.
     */
    public static final int[] CustomButton = com.zalletia.R.styleable.CustomButton;
    public static final int[] HuaCommonTitle = com.zalletia.R.styleable.HuaCommonTitle;
    public static final int[] JalteNiaButton = com.zalletia.R.styleable.JalteNiaButton;
    /**
     * ActionTitle, BackgroundColor, CenterSubTitle, CenterTextColor, CenterTitle, LeftTitle,
     * Right2Title, RightTitle and SubCenterTextColor are indexes into HuaCommonTitle. Using one
     * with a TypedArray built from another array reads some other attribute.
     */
    public static final int ActionTitle = com.zalletia.R.styleable.HuaCommonTitle_ActionTitle;
    public static final int BackgroundColor = com.zalletia.R.styleable.HuaCommonTitle_BackgroundColor;
    public static final int CenterSubTitle = com.zalletia.R.styleable.HuaCommonTitle_CenterSubTitle;
    public static final int CenterTextColor = com.zalletia.R.styleable.HuaCommonTitle_CenterTextColor;
    public static final int CenterTitle = com.zalletia.R.styleable.HuaCommonTitle_CenterTitle;
    /**
     * circleBgColor, delayTime, progressBgColor, progressColor, progressWidth and totalTime index
     * the CustomButton array, even though their names lack the prefix.
     */
    public static final int circleBgColor = com.zalletia.R.styleable.CustomButton_circleBgColor;
    public static final int delayTime = com.zalletia.R.styleable.CustomButton_delayTime;
    /**
     * The JalteNiaButton_ indexes keep their prefix and belong to the JalteNiaButton array. For
     * example, JalteNiaButton_text is the position of the text attribute inside that array.
     */
    public static final int JalteNiaButton_corner = com.zalletia.R.styleable.JalteNiaButton_corner;
    public static final int JalteNiaButton_disabledColor = com.zalletia.R.styleable.JalteNiaButton_disabledColor;
    public static final int JalteNiaButton_disabledStrokeColor = com.zalletia.R.styleable.JalteNiaButton_disabledStrokeColor;
    public static final int JalteNiaButton_enabled = com.zalletia.R.styleable.JalteNiaButton_enabled;
    public static final int JalteNiaButton_fill = com.zalletia.R.styleable.JalteNiaButton_fill;
    public static final int JalteNiaButton_icon = com.zalletia.R.styleable.JalteNiaButton_icon;
    public static final int JalteNiaButton_iconTint = com.zalletia.R.styleable.JalteNiaButton_iconTint;
    public static final int JalteNiaButton_loading = com.zalletia.R.styleable.JalteNiaButton_loading;
    public static final int JalteNiaButton_normalColor = com.zalletia.R.styleable.JalteNiaButton_normalColor;
    public static final int JalteNiaButton_normalStrokeColor = com.zalletia.R.styleable.JalteNiaButton_normalStrokeColor;
    public static final int JalteNiaButton_pressedColor = com.zalletia.R.styleable.JalteNiaButton_pressedColor;
    public static final int JalteNiaButton_pressedStrokeColor = com.zalletia.R.styleable.JalteNiaButton_pressedStrokeColor;
    public static final int JalteNiaButton_strokeWidth = com.zalletia.R.styleable.JalteNiaButton_strokeWidth;
    public static final int JalteNiaButton_text = com.zalletia.R.styleable.JalteNiaButton_text;
    public static final int JalteNiaButton_textColor = com.zalletia.R.styleable.JalteNiaButton_textColor;
    /**
     * Fields are sorted by name, ignoring case, not grouped by array. So LeftTitle follows the
     * JalteNiaButton indexes but still belongs to HuaCommonTitle.
     */
    public static final int LeftTitle = com.zalletia.R.styleable.HuaCommonTitle_LeftTitle;
    public static final int progressBgColor = com.zalletia.R.styleable.CustomButton_progressBgColor;
    public static final int progressColor = com.zalletia.R.styleable.CustomButton_progressColor;
    public static final int progressWidth = com.zalletia.R.styleable.CustomButton_progressWidth;
    public static final int Right2Title = com.zalletia.R.styleable.HuaCommonTitle_Right2Title;
    public static final int RightTitle = com.zalletia.R.styleable.HuaCommonTitle_RightTitle;
    public static final int SubCenterTextColor = com.zalletia.R.styleable.HuaCommonTitle_SubCenterTextColor;
    public static final int totalTime = com.zalletia.R.styleable.CustomButton_totalTime;
}
