package resources5;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class StyleRes {
    public static final int popupAnim = com.zalletia.R.style.popupAnim;
}
