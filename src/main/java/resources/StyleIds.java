package resources;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class StyleIds {
    public static final int popup_anim = com.zalletia.R.style.popup_anim;
}
