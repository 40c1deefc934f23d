package Id;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class DrawableIds {
    public static final int bg_bottom_select = com.zalletia.R.drawable.bg_bottom_select;
    public static final int ic_close = com.zalletia.R.drawable.ic_close;
    public static final int iconGroup = com.zalletia.R.drawable.icon_group;
    public static final int iconItem = com.zalletia.R.drawable.icon_item;
    public static final int iconPet = com.zalletia.R.drawable.icon_pet;
    public static final int iconUnknown = com.zalletia.R.drawable.icon_unknown;
}
