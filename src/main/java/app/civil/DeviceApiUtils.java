/*
 * Sends open-platform requests, turns their outcome into BusinessException codes, and also
 * provides three encryption helpers. request calls LCOpenSDK_Api and converts transport exceptions
 * to numeric codes. It checks the body for login codes that post an EventBus event and yield null,
 * then hands the response to checkResponse. checkResponse returns only for HTTP 200 with an
 * accepted return code and throws otherwise. The encrypt methods pass bytes to LCOpenSDK_Crypter
 * or Aes256Utils and decode the output as UTF-8.
 */
package app.civil;

import android.text.TextUtils;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.client.ClientEnvironment;
import com.mm.android.care.common.base.ServiceErrCodeDispatcher;
import com.mm.android.care.common.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.care.common.exception.BusinessException;
import com.mm.android.care.common.utils.Aes256Utils;
import com.mm.android.care.common.utils.LogHelper;
import com.open.opensdk.LCOpenSDK_Api;
import com.open.opensdk.LCOpenSDK_Crypter;

import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

public class DeviceApiUtils {
    /**
     * On HTTP 200 the return code first goes to ServiceErrCodeDispatcher, even when it is
     * accepted; a listed code then either returns or picks an error code, and unlisted ones keep
     * 23011. Non-200 statuses map to codes 2 to 8. Example: HTTP 401 gives 3, which posts an auth
     * event and throws BusinessException(3, apiRetCode).
     */
    private static void checkResponse(BaseResponse response) throws BusinessException   {
        // 默认错误码
        int errCode = 23011;
        if (null == response) {
            throw new BusinessException(errCode, "error response");
        }
        if (200 == response.getCode()) {
            ServiceErrCodeDispatcher.getInstance().dispatchDCloudErrCode(response.getApiRetCode(),response.getApiRetMsg());
            String s = response.getApiRetCode();
            switch (s){
                case "OP1001":
                    break;
                case "SM1001":
                    errCode = 2003;
                    break;
                case "SM1006":
                    errCode = 2030;
                    break;
                case "SM1002":
                    errCode = 23021;
                    break;
                // 以下返回码视为正常，不抛异常
                case "1606":
                case "OP1009":
                case "DV1001":
                case "DV1003":
                case "0":
                    return;
                case "TK1002":
                case "TK1003":
                    errCode = 2027;
                    break;
                case "DV1025":
                    errCode = 3036;
                    break;
                case "DV1007":
                    errCode = 3009;
                    break;
                default:
                    break;
            }
        } else {
            switch (response.getCode()) {
                case HttpURLConnection.HTTP_BAD_REQUEST:
                    errCode = 2;
                    break;
                case HttpURLConnection.HTTP_UNAUTHORIZED:
                    errCode = 3;
                    break;
                case HttpURLConnection.HTTP_FORBIDDEN:
                    errCode = 4;
                    break;
                case HttpURLConnection.HTTP_NOT_FOUND:
                    errCode = 5;
                    break;
                case HttpURLConnection.HTTP_PRECON_FAILED:
                    errCode = 6;
                    break;
                case HttpURLConnection.HTTP_INTERNAL_ERROR:
                    errCode = 7;
                    break;
                case HttpURLConnection.HTTP_UNAVAILABLE:
                    errCode = 8;
                    break;
                default:
            }
        }
        // Within this method only HTTP 401 produces 3 and nothing produces 13, so the event fires
        // for 401; the two listed return codes choose the power-specific event, anything else the
        // string event.
        if (isAuthError(errCode)) {
            if (response.getApiRetCode().equals("10010001") || response.getApiRetCode().equals("DC10010275")) {
                EventBus.getDefault().post(DeviceManagerCommonEvent.LOGIN_AUTH_FAILED_POWER);
            }else{
                EventBus.getDefault().post("login_auth_failed");
            }
        }
        // Reached for every case that did not return above, including unlisted 200 codes.
        throw new BusinessException(errCode, response.getApiRetCode());
    }
    /**
     * Treats 3 and 13 as authentication failures; it looks only at the number, so a code from any
     * source can be tested.
     */
    public static boolean isAuthError(int code) {
        return 3 == code  || 13 == code;
    }
    /**
     * Sends baseRequest with requestCode and returns the response cast unchecked to T. Returns
     * null, without throwing, when the body's code is one of the four login codes below, so
     * callers must handle null.
     */
    public static <T extends BaseResponse> T request(BaseRequest baseRequest,int requestCode) throws BusinessException {
        BaseResponse baseResponse;
        try {
            baseResponse = LCOpenSDK_Api.request(baseRequest, requestCode);

            // Return codes 12001 and 12002 become 2027, the same code checkResponse gives TK1002
            // and TK1003; the throw lands in the catch below, which rethrows a fresh 2027.
            if ("12002".equals(baseResponse.getApiRetCode()) || "12001".equals(baseResponse.getApiRetCode())) {
                BusinessException businessException = new BusinessException(2027);
                throw businessException;
            } else if (!TextUtils.isEmpty(baseResponse.getBody())) {
                // The body is parsed as JSON only when non-empty; a parse failure is caught below
                // and wrapped.
                JSONObject jsonObject = new JSONObject(baseResponse.getBody());
                String errorCode = jsonObject.optString("code");
                if ("10010001".equals(errorCode) || "DC10010275".equals(errorCode)) {
                    EventBus.getDefault().post(DeviceManagerCommonEvent.LOGIN_AUTH_FAILED_POWER);
                    return null;
                } else if ("DC10030102".equals(errorCode) || "DC10010008".equals(errorCode)) {
                    EventBus.getDefault().post("login_auth_failed");
                    return null;
                }
            }
        } catch (Exception e) {
            // Wraps any exception: timeouts become 11, host, service and SSL failures 12, and
            // FileNotFoundException 3. Other types keep whatever code the BusinessException(e)
            // constructor sets. No auth event is posted here, even for 3.
            BusinessException businessException = new BusinessException(e);
            if (e instanceof BusinessException && ((BusinessException) e).errorCode == 2027) {
                throw new BusinessException(2027);
            } else if (e instanceof ConnectTimeoutException || e instanceof SocketTimeoutException) {
                businessException.errorCode = 11;
            } else if (e instanceof UnknownHostException || e instanceof UnknownServiceException || e instanceof SSLException) {
                businessException.errorCode = 12;
            } else if (e instanceof FileNotFoundException) {
                businessException.errorCode = 3;
            }
            throw businessException;
        }
        // Runs only when no exception and no null return occurred; it either returns or throws.
        DeviceApiUtils.checkResponse(baseResponse);
        return (T) baseResponse;
    }
    /**
     * Returns null for null devPwd; otherwise encrypts the default-charset bytes together with sn
     * via LCOpenSDK_Crypter.
     */
    public static String encryptDevPwd(String devPwd, String sn) throws UnsupportedEncodingException {
        if (null == devPwd){
            return null;
        }
        LogHelper.d("blue", "content length = " + devPwd.length() + ", sn = " + sn, null);
        byte[] srcConetnt = devPwd.getBytes();
        // Byte length rounded up to whole 16-byte blocks, times 4/3, plus 5 spare bytes; e.g. 20
        // bytes give 2*16=32, 32*4/3=42, 42+5=47.
        byte[] encrypted = new byte[(1 + (srcConetnt.length / 16)) * 16 * 4 / 3 + 5];
        // One-element array used as an out parameter: the crypter writes the number of output
        // bytes into it, and only that many bytes of the buffer are decoded.
        int[] encryptedSize = new int[1];
        String algorithm = "YOUR_DEV_PWD_KEY";
        /*内容加密接口*/
        LCOpenSDK_Crypter.encryptDevPwd(srcConetnt, srcConetnt.length, algorithm.getBytes(), algorithm.getBytes().length, sn, encrypted, encryptedSize);

        /*加密后的内容输出结果转化成字符串表示，注意避免解析后含有乱码*/
        String encryptStr = new String(encrypted, 0, encryptedSize[0], "utf-8");
        LogHelper.d("blue", "encryptStr length = " + encryptStr.length(), null);
        return encryptStr;
    }
    /**
     * Null or empty input returns null instead of calling Aes256Utils.
     */
    public static String encryptAes(String str, String key) throws Exception {
        if (TextUtils.isEmpty(str))
            return null;
        return Aes256Utils.getEncryptStr(str, key);
    }
    /**
     * Unlike encryptDevPwd there is no null check, so content must not be null. The key is the
     * ClientEnvironment app secret together with deviceId, and the buffer uses the same formula on the encoded byte length.
     */
    public static String encryptDeviceInfo(String content, String deviceId) throws UnsupportedEncodingException {
        byte[] srcConetnt = content.getBytes();
        String appSecret = ClientEnvironment.getAppSecret();//使用您开发者中心的 appSecret
        byte[] encrypted = new byte[(1 + (srcConetnt.length / 16)) * 16 * 4 / 3 + 5];
        int[] encryptedSize = new int[1];
        /*内容加密接口*/
        LCOpenSDK_Crypter.encryptDeviceInfo(srcConetnt, srcConetnt.length, deviceId, appSecret, encrypted, encryptedSize);
        /*加密后的内容输出结果转化成字符串表示，注意避免解析后含有乱码*/
        String encryptedStr = new String(encrypted, 0, encryptedSize[0], "utf-8");
        return encryptedStr;
    }
}
