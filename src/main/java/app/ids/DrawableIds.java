package app.ids;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class DrawableIds {
    public static final int icSaveSnapshot = com.zalletia.R.drawable.ic_save_snapshot;
}
