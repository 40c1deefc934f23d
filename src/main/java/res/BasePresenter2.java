package res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class BasePresenter2 {
    public static final int menu_change_email = com.zalletia.R.menu.menu_change_email;
}
