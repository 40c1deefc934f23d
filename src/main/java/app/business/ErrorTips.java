/*
 * Turns an error code into tip text through UniBusinessErrorTip, and returns "" when no context is
 * given.
 */
package app.business;

import android.content.Context;
import android.text.TextUtils;

import com.mm.android.care.common.businesstip.UniBusinessErrorTip;

public class ErrorTips {
    public static String resolveErrorTip(Context context, int errorCode, String defaultTip) {
        if (context == null) {
            return "";
        }
        String tip = UniBusinessErrorTip.getErrorTip(context, errorCode, defaultTip);
        // Falls back to defaultTip only when the lookup comes back empty and defaultTip is
        // non-empty: a lookup of "" with default "Failed" gives "Failed".
        if (TextUtils.isEmpty(tip) && !TextUtils.isEmpty(defaultTip)) {
            return defaultTip;
        }
        return tip;
    }
}
