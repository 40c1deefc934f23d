package dalvino.preview;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class BasePresenter2 {
    public static final int menu_set_new_password = com.zalletia.R.menu.menu_set_new_password;
}
