package designres;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class DimenIds {
    public static final int stroke = com.zalletia.R.dimen.stroke;
}
