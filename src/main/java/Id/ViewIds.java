package Id;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ViewIds {
    public static final int btn_close = com.zalletia.R.id.btn_close;
    public static final int ll_root = com.zalletia.R.id.ll_root;
    public static final int rv = com.zalletia.R.id.rv;
    public static final int tv_title = com.zalletia.R.id.tv_title;
}
