/*
 * Stand-in for the screens' code-protection hook (an outside hardening service): it is told of
 * each screen being created and asked whether to stop its setup, and lets every screen through.
 */
package ui.appbar;

import android.content.Context;
import android.os.Bundle;

public final class DefenceHelper {
    private static final DefenceHelper INSTANCE = new DefenceHelper();

    private DefenceHelper() {
    }

    public static DefenceHelper getInstance() {
        return INSTANCE;
    }

    public boolean intercept(Context context, Bundle savedInstanceState) {
        return false;
    }

    public void register(Context context, Bundle savedInstanceState) {
    }
}
