/*
 * Turns an integer error code into a localized message, drawn from the string resources held in
 * ResourceIds. Several codes can share a single message. Codes that are not listed fall back to
 * the default text, and their raw value and low 16 bits are logged.
 */
package app.device;

import android.content.Context;

import com.mm.android.care.common.utils.LogHelper;

import app.res.ResourceIds;

public class ErrorMessages {
    /**
     * The result is never null. It is "" when context is null and otherwise always a resolved
     * string resource.
     */
    public static String getErrorMessage(int code, Context context) {
        // This returns before the switch, so codes seen without a context are neither mapped nor
        // logged.
        if (context == null) {
            return "";
        }

        int errorId;
        // Grouped case labels share one message. For example, both -2147483624 and 8001 produce
        // errorText24.
        switch (code) {
            case -2147483624:
            case 8001:
                errorId = ResourceIds.errorText24;
                break;
            case -2147483623:
            case -2147483269:
            case -2147483136:
                errorId = ResourceIds.errorText25;
                break;
            case -2147483569:
                errorId = ResourceIds.errorText79;
                break;
            case -2147483562:
                errorId = ResourceIds.errorText86;
                break;
            case -2147483538:
                errorId = ResourceIds.errorText110;
                break;
            case -2147483531:
            case -2147483548:
            case -2147483547:
                errorId = ResourceIds.errorText100;
                break;
            case 20001:
                errorId = ResourceIds.errorText20001;
                break;
            case -2147483546:
            case -2147483541:
                errorId = ResourceIds.errorText102;
                break;
            case -2147483545:
                errorId = ResourceIds.errorText103;
                break;
            case -2147483544:
                errorId = ResourceIds.errorText104;
                break;
            case -2147483543:
                errorId = ResourceIds.errorText105;
                break;
            case -2147483542:
                errorId = ResourceIds.errorText106;
                break;
            // Maps directly to the default text, so unlike unlisted codes it is not logged.
            case -2147483540:
                errorId = ResourceIds.defaultErrorText;
                break;
            case -2147483499:
                errorId = ResourceIds.errorText149;
                break;
            case -2147483498:
                errorId = ResourceIds.errorText150;
                break;
            case -2147483497:
                errorId = ResourceIds.errorText151;
                break;
            case -2147483135:
                errorId = ResourceIds.errorText513;
                break;
            case 20003:
                errorId = ResourceIds.errorText20003;
                break;
            case 20004:
                errorId = ResourceIds.errorText20004;
                break;
            case 20005:
                errorId = ResourceIds.errorText20005;
                break;
            // -1 marks the code as unmapped. The return statement below tests for that value and
            // substitutes defaultErrorText.
            default:
                errorId = -1;
                LogHelper.d("errorcode", code + "", null);
                // Logs only the low 16 bits. For example, an unlisted code of 70000 is logged as
                // 70000 and then as 70000 & 0xffff, which is 4464.
                LogHelper.d("errorcode", (code & 0xffff) + "", null);
                break;
        }
        // Both paths go through context.getString, so the message follows the context's current
        // locale.
        return errorId  == -1 ? context.getString(ResourceIds.defaultErrorText) : context.getString(errorId);
    }
}
