package app.plugin.registration;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class DialogLayouts {
    public static final int loading = com.zalletia.R.layout.loading;
}
