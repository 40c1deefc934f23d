package history;

import android.content.Context;

import core.AppContext;

/** The last DevOps page opened from the fast entry list, kept across starts. */
public class PageHistory {
    private static final String PREFS = "devops_page_history";
    private static final String KEY_LAST_PAGE = "last_page";

    public static void saveLastPage(String className) {
        AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_LAST_PAGE, className).apply();
    }

    public static String getLastPage() {
        return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_LAST_PAGE, null);
    }
}
