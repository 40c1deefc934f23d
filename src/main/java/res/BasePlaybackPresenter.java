package res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class BasePlaybackPresenter {
    public static final int popup_animation = com.zalletia.R.style.popup_animation;
}
