package base;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class DrawableIds {
    public static final int iconExpanded = com.zalletia.R.drawable.icon_expanded;
    public static final int iconFolded = com.zalletia.R.drawable.icon_folded;
}
