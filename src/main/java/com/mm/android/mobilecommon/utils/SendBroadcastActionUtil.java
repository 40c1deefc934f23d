/*
 * Announces sign-out, network-change and cloud-record cache events to the rest of the app.
 * Sign-out goes out as an in-process LocalBroadcastManager intent with action
 * ACTION_AUTH_ERROR_LOGOUT. That intent carries a login style and either an integer error code or,
 * for code -1, an error string. Some overloads also post an AuthErrorEvent on the default
 * EventBus. The two logout-type helpers turn a logout type string into the code or user-facing
 * message that callers can hand to these senders, while network and record-cache notices go only
 * through EventBus.
 */
package com.mm.android.mobilecommon.utils;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.eventbus.event.AuthErrorEvent;
import com.mm.android.mobilecommon.eventbus.event.NetworkChangeEvent;
import com.mm.android.mobilecommon.eventbus.event.RemoveCloudRecordCacheEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;

public class SendBroadcastActionUtil {
    public static final String TAG = "SendBroadcastActionUtil";
    /**
     * Intent action shared by every sign-out broadcast; the constants after it are the extra keys
     * receivers read from that intent.
     */
    public static final String ACTION_AUTH_ERROR_LOGOUT = "logout_by_auth_error";
    public static final String ERROR_CODE_INT = "ERROR_CODE_INT";
    public static final String ERROR_CODE_STRING = "ERROR_CODE_STRING";
    public static final String ACTION_LOGIN_STYLE = "action_login_style";
    public static final String ACTION_GO_REGISTER = "action_go_register";
    public static final String ACTION_MUST_REGISTER_DCLOUD = "action_must_register_dcloud";

    /**
     * 登出类型转成错误码
     */
    public static int getCodeByLogoutType(String logoutType) {
        // A null logoutType throws NullPointerException from the string switch; for example,
        // "resetPassword" gives 5, and an unknown type gives -1, the code the senders pair with an
        // error string.
        switch (logoutType) {
            case "logoutCompany":
                return 3;
            case "modifyPassword":
                return 4;
            case "resetPassword":
                return 5;
            case "authorityChange":
                return 6;
            default:
                return -1;
        }
    }

    /**
     * 登出类型转成错误字符串
     */
    public static String getCodeStrByLogoutType(Context context, String logoutType) {
        // modifyPassword and resetPassword share one message; unknown types return the empty
        // string, and null throws as above.
        switch (logoutType) {
            case "logoutCompany":
                return context.getString(R.string.mobile_native_notice_logout_company);
            case "modifyPassword":
            case "resetPassword":
                return context.getString(R.string.mobile_native_notice_logout_modify_pwd);
            case "authorityChange":
                return context.getString(R.string.mobile_native_notice_logout_auth_change);
            default:
        }
        return "";
    }

    /**
     * Sends the local broadcast first, then passes an AuthErrorEvent with a null argument to
     * EventBus.getDefault().j.
     */
    public static void sendLoginOutAction(Context context, int errorCode) {
        sendLoginOutAction(context, errorCode, null, "normal");
        EventBus.getDefault().post(new AuthErrorEvent(null));
    }

    /**
     * Same flow as sendLoginOutAction(Context, int), but the intent also sets ACTION_GO_REGISTER
     * to true.
     */
    public static void sendLoginOutAndGoRegisterAction(Context context, int errorCode) {
        sendLoginOutAndGoRegisterAction(context, errorCode, null, "normal", true);
        EventBus.getDefault().post(new AuthErrorEvent(null));
    }

    /**
     * Values are handed to NetworkChangeEvent in scene, roomImpactID, availability order, which
     * differs from this method's parameter order.
     */
    public static void sendNetworkChangeNotifyAction(boolean isNetworkDefaultAvailable, String roomImpactID, String scene) {
        NetworkChangeEvent event = new NetworkChangeEvent(scene, roomImpactID, isNetworkDefaultAvailable);
        EventBus.getDefault().post(event);
    }

    public static void sendRemovePublicRecordAction(Calendar calendar) {
        EventBus.getDefault().post(new RemoveCloudRecordCacheEvent(calendar));
    }

    /**
     * Posts AuthErrorEvent after the broadcast, unlike the String-only overloads below.
     */
    public static void sendLoginOutAction(Context context, int errorCode, String errorCodeStr) {
        sendLoginOutAction(context, errorCode, errorCodeStr, "normal");
        EventBus.getDefault().post(new AuthErrorEvent(null));
    }

    private static void sendLoginOutAndGoRegisterAction(Context context, int errorCode, String errorCodeStr, String deviceStyle, boolean goRegisterPage) {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        Intent broadcastIntent = new Intent(ACTION_AUTH_ERROR_LOGOUT);
        try {
            broadcastIntent.putExtra(ACTION_LOGIN_STYLE, deviceStyle);
            broadcastIntent.putExtra(ACTION_GO_REGISTER, goRegisterPage);
            // The string is attached only when errorCode is -1 and the string is non-null; for
            // example, (5, "x") sends only ERROR_CODE_INT 5, and (-1, null) sends only
            // ERROR_CODE_INT -1.
            if (-1 == errorCode && null != errorCodeStr) {
                broadcastIntent.putExtra(ERROR_CODE_STRING, errorCodeStr);
                broadcastIntent.putExtra(ERROR_CODE_INT, -1);
            } else {
                broadcastIntent.putExtra(ERROR_CODE_INT, errorCode);
            }
        } catch (NumberFormatException e) {
        }
        localBroadcastManager.sendBroadcast(broadcastIntent);
    }

    /**
     * Shared builder for the int and String sign-out overloads; it sends the broadcast but posts
     * nothing to EventBus, leaving that to the public callers that do it.
     */
    private static void sendLoginOutAction(Context context, int errorCode, String errorCodeStr, String deviceStyle) {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        Intent broadcastIntent = new Intent(ACTION_AUTH_ERROR_LOGOUT);
        try {
            broadcastIntent.putExtra(ACTION_LOGIN_STYLE, deviceStyle);
            if (-1 == errorCode && null != errorCodeStr) {
                broadcastIntent.putExtra(ERROR_CODE_STRING, errorCodeStr);
                broadcastIntent.putExtra(ERROR_CODE_INT, -1);
            } else {
                broadcastIntent.putExtra(ERROR_CODE_INT, errorCode);
            }
        } catch (NumberFormatException e) {
        }
        localBroadcastManager.sendBroadcast(broadcastIntent);
    }

    /**
     * Forces code -1 so the string is carried; no AuthErrorEvent is posted on this path.
     */
    public static void sendLoginOutAction(Context context, String errorCodeStr) {
        sendLoginOutAction(context, -1, errorCodeStr, "normal");
    }

    /**
     * Same as above, but the caller picks the ACTION_LOGIN_STYLE value instead of "normal".
     */
    public static void sendLoginOutAction(Context context, String errorCodeStr, String deviceStyle) {
        sendLoginOutAction(context, -1, errorCodeStr, deviceStyle);
    }

    /**
     * Sends code -1 with the must-register flag and no login style or error string; receivers
     * reading ACTION_LOGIN_STYLE get no value, and no EventBus event is posted.
     */
    public static void sendLoginOutAction(Context context, boolean isMustRegister) {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        Intent broadcastIntent = new Intent(ACTION_AUTH_ERROR_LOGOUT);
        try {
            broadcastIntent.putExtra(ERROR_CODE_INT, -1);
            broadcastIntent.putExtra(ACTION_MUST_REGISTER_DCLOUD, isMustRegister);
        } catch (NumberFormatException e) {
        }
        localBroadcastManager.sendBroadcast(broadcastIntent);
    }

}
