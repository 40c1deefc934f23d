package pr;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class IdRes {
    public static final int dms_iv_snapshot = com.zalletia.R.id.dms_iv_snapshot;
    public static final int dms_lott_loading = com.zalletia.R.id.dms_lott_loading;
    public static final int dms_tv_loading = com.zalletia.R.id.dms_tv_loading;
    public static final int S = com.zalletia.R.id.S;
    public static final int velAlphaCov = com.zalletia.R.id.velAlphaCov;
}
