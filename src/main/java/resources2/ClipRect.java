package resources2;

/** Data-binding variable ids, by the names that the code uses, from the app's BR. */
public final class ClipRect {
    public static final int _all = com.zalletia.BR._all;
    public static final int loadingDialogVM = com.zalletia.BR.loadingDialogVM;
    public static final int osdSharedViewModel = com.zalletia.BR.osdSharedViewModel;
}
