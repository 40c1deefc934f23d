package u4;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class LogDatabase {
    public static final int itemContainer = com.zalletia.R.id.itemContainer;
    public static final int keyboardContainer = com.zalletia.R.id.keyboardContainer;
    public static final int keyboardEdit = com.zalletia.R.id.keyboardEdit;
    public static final int keyboardView = com.zalletia.R.id.keyboardView;
    public static final int leftText = com.zalletia.R.id.leftText;
    public static final int reminderText = com.zalletia.R.id.reminderText;
    public static final int rightEdit = com.zalletia.R.id.rightEdit;
    public static final int selectIcon = com.zalletia.R.id.selectIcon;
}
