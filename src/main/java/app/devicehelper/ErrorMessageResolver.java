/*
 * Turns a numeric error code into a localized message by picking a string resource id in a switch
 * and resolving it through the supplied Context. Several codes share one message, and large
 * negative codes sit in the same table as small positive ones. Any code that is not listed is
 * logged and falls back to the serverBusy text.
 */
package app.devicehelper;

import android.content.Context;

import com.mm.android.care.common.utils.LogHelper;

import app.resources2.StringResourceIds;

public class ErrorMessageResolver {

    /**
     * Returns an empty string when context is null, because there is nothing to resolve the
     * resource through. Otherwise it always returns a resolved string.
     */
    public static String getErrorMessage(int errorCode, Context context) {
        if (context == null) {
            return "";
        }
        int stringId;
        switch (errorCode) {
            case -2147483531:
            case -2147483548:
            case -2147483547: {
                stringId = StringResourceIds.accessTokenExpired;
                break;
            }

            case -2147483546:
            case -2147483541: {
                stringId = StringResourceIds.accessTokenDopplerError;
                break;
            }

            case -2147483543: {
                stringId = StringResourceIds.accessTokenConnectionError;
                break;
            }

            case -2147483544: {
                stringId = StringResourceIds.accessTokenAuthError;
                break;
            }

            case -2147483545: {
                stringId = StringResourceIds.accessTokenIpNotSame;
                break;
            }

            case -2147483542: {
                stringId = StringResourceIds.accessTokenPortNotSame;
                break;
            }

            // Both this negative code and 8001 map to errorUnknown, but codes that are not listed
            // get serverBusy from the default branch instead.
            case -2147483624:
            case 8001: {
                stringId = StringResourceIds.errorUnknown;
                break;
            }

            case -2147483569: {
                stringId = StringResourceIds.msgSizeInvalid;
                break;
            }

            case -2147483562: {
                stringId = StringResourceIds.sequenceInvalid;
                break;
            }

            case -2147483623:
            case -2147483269:
            case -2147483136: {
                stringId = StringResourceIds.systemNotSupported;
                break;
            }

            case -2147483497: {
                stringId = StringResourceIds.systemLoginReject;
                break;
            }

            case -2147483135: {
                stringId = StringResourceIds.userLoggedIn;
                break;
            }

            case -2147483538: {
                stringId = StringResourceIds.userAccountIncorrect;
                break;
            }

            case -2147483540: {
                stringId = StringResourceIds.serverBusy;
                break;
            }

            case -2147483499: {
                stringId = StringResourceIds.areaSerializeFailed;
                break;
            }

            case -2147483498: {
                stringId = StringResourceIds.deviceSerializeFailed;
                break;
            }

            case 20001: {
                stringId = StringResourceIds.serverNotInit;
                break;
            }
            case 20003: {
                stringId = StringResourceIds.serverExist;
                break;
            }
            case 20004: {
                stringId = StringResourceIds.serverNoExist;
                break;
            }
            case 20005: {
                stringId = StringResourceIds.serverException;
                break;
            }

            // An unlisted code is logged twice: once whole and once masked to its low 16 bits, so
            // for example -2147483600 also logs as 48. The -1 marks the miss for the check below.
            default: {
                LogHelper.d("errorcode", errorCode + "", null);
                LogHelper.d("errorcode", (errorCode & 0XFFFF) + "", null);
                stringId = -1;
                break;
            }
        }

        // A miss therefore reads exactly like code -2147483540, since both resolve serverBusy.
        if (stringId == -1) {
            return context.getString(StringResourceIds.serverBusy);
        }else {
            return context.getString(stringId);
        }
    }

}
