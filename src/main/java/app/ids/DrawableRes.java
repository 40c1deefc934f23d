/*
 * Exposes drawable resource ids from the generated R class under camelCase Java names. Each field
 * only aliases its R entry, so renaming a field here leaves the drawable file untouched, while
 * deleting the drawable breaks the build at this file.
 */
package app.ids;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class DrawableRes {
    public static final int fifthGridIcon = com.zalletia.R.drawable.fifth_grid_icon;
    public static final int firstButtonNormal = com.zalletia.R.drawable.first_button_normal;
    public static final int firstButtonSelected = com.zalletia.R.drawable.first_button_selected;
    public static final int firstGridIcon = com.zalletia.R.drawable.first_grid_icon;
    public static final int fourthGridIcon = com.zalletia.R.drawable.fourth_grid_icon;
    public static final int secondGridIcon = com.zalletia.R.drawable.second_grid_icon;
    public static final int sixthGridIcon = com.zalletia.R.drawable.sixth_grid_icon;
    public static final int thirdGridIcon = com.zalletia.R.drawable.third_grid_icon;
}
