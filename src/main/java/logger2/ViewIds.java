package logger2;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ViewIds {
    public static final int designBottomSheet = com.zalletia.R.id.designBottomSheet;
    public static final int root = com.zalletia.R.id.root;
    public static final int shareLocalLog = com.zalletia.R.id.shareLocalLog;
    public static final int tvCancel = com.zalletia.R.id.tvCancel;
    public static final int uploadLog = com.zalletia.R.id.uploadLog;
}
