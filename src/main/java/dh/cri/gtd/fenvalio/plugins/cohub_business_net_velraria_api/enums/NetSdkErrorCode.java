package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums;

import com.company.NetSDK.INetSDK;

/**
 * The device SDK's login and account errors that the net API tells apart, each with the text the
 * bridge reports for it. Codes are compared with INetSDK.GetLastError() with the sign bit cleared.
 */
public enum NetSdkErrorCode {
    NET_LOGIN_ERROR_PASSWORD(100, "wrong password"),
    NET_LOGIN_ERROR_USER_OR_PASSOWRD(101, "wrong user name or password"),
    NET_USER_FLASEPWD(102, "wrong password"),
    NET_USER_NOMATCHING(103, "user and password don't match"),
    NET_LOGIN_ERROR_LOCKED(104, "account locked"),
    NET_LOGIN_ERROR_MAXCONNECT(105, "too many connections"),
    NET_LOGIN_ERROR_TIMEOUT(106, "login timed out"),
    NET_LOGIN_ERROR_CONNECT(107, "can't connect to the device"),
    NET_LOGIN_ERROR_NETWORK(108, "network error");

    private final int code;
    private final String message;

    NetSdkErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /** The text for the device SDK's last error. */
    public static String getErrorMessage() {
        return getErrorMsg(INetSDK.GetLastError() & 0x7fffffff);
    }

    /** The text for an error code; a code without its own text is named by its number. */
    public static String getErrorMsg(int code) {
        for (NetSdkErrorCode error : values()) {
            if (error.code == code) {
                return error.message;
            }
        }
        return "device error " + code;
    }
}
