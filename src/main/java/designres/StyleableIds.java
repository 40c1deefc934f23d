package designres;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class StyleableIds {
    public static final int[] WidgetBase = com.zalletia.R.styleable.WidgetBase;
    public static final int WidgetBase_huaStyle = com.zalletia.R.styleable.WidgetBase_huaStyle;
}
