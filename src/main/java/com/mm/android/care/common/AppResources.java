/*
 * Forwards resource ids from com.zalletia.R under nested class names that match R's own, so code
 * in this package writes AppResources.layout.dmss_toast_layout.
 */
package com.mm.android.care.common;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class AppResources {
    /**
     * The class is named Ids rather than id, so callers write AppResources.Ids.toast_text.
     */
    public static final class Ids {
        public static final int toast_text = com.zalletia.R.id.toast_text;
    }
    public static final class layout {
        public static final int dmss_toast_layout = com.zalletia.R.layout.dmss_toast_layout;
    }
    public static final class raw {
        public static final int weak_pwd = com.zalletia.R.raw.weak_pwd;
    }
    /**
     * Both strings serve as dialog button labels.
     */
    public static final class string {
        public static final int common_cancel = com.zalletia.R.string.common_cancel;
        public static final int mobile_common_confirm = com.zalletia.R.string.mobile_common_confirm;
    }
}
