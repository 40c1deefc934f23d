/*
 * Executes Retrofit calls synchronously and turns failures into BusinessException. Transport
 * errors become exceptions right away. A non-null body is re-read as JSON, and its "code" is
 * checked by ApiUtils.filtration, or by ApiUtils.handleDCloudError for the paths in paths and for
 * non-numeric codes. Auth failures found by filtration broadcast a logout and return the body
 * instead of throwing.
 */
package com.mm.android.mobilecommon.retrofitlib.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.utils.ApiUtils;
import com.mm.android.mobilecommon.utils.BusinessAuthUtil;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.SendBroadcastActionUtil;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import javax.net.ssl.SSLException;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class RetrofitHelper {

    public static final String TAG = "Retrofit";
    /**
     * Matched by suffix, so "/api/gateway/deviceoperate/device/bind" also counts.
     */
    private static final String[] paths={
        "/gateway/deviceoperate/device/bind",
        "/gateway/deviceoperate/device/query",
        "/gateway/deviceoperate/device/unbind",
        "/gateway/deviceoperate/device/update"
    };

    public static ErrorHandler errorHandler;

    private static final Gson gson = new Gson();

    /**
     * Runs the code checks by default.
     */
    public static <T> T executeCall(Call<T> call) throws BusinessException, JSONException {
        return executeCall(call, true);
    }

    /**
     * Serializes data with a default Gson into a UTF-8 JSON body.
     */
    public static RequestBody parseBody(Object data) {
        Gson gson = new Gson();
        String dataStr = gson.toJson(data);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), dataStr);
    }


    public static boolean useDCloudPlatform(String path) {
        for (String item : paths) {
            if (path.endsWith(item)) {
                return true;
            }
        }
        return false;
    }

    public static <T> T executeCall(Call<T> call, boolean manualHandleError)
            throws BusinessException, JSONException {

        // Read from the request before executing, for the path check below.
        String path = call.request().url().encodedPath();

        Response<T> response;
        T data;
        try {
            long startTime = System.currentTimeMillis();
            response = call.execute();
            LogUtil.i(TAG, "cost time = " + (System.currentTimeMillis() - startTime));
            LogUtil.i(TAG, "raw response: " + response);
            data = response.body();
        } catch (Exception e) {
            e.printStackTrace();

            LogUtil.e(TAG, e.getMessage());
            BusinessException businessException = new BusinessException(e);
            // Timeouts, unknown hosts or services and SSL failures get errorCode 11; other
            // exceptions keep the code the BusinessException constructor gives.
            if (e instanceof ConnectTimeoutException
                    || e instanceof SocketTimeoutException
                    || e instanceof UnknownHostException
                    || e instanceof UnknownServiceException
                    || e instanceof SSLException) {
                businessException.errorCode = 11;
            }
            throw businessException;
        }

        // A null body, as NullOnEmptyConverterFactory yields for an empty response, is returned
        // without checks.
        if (data != null) {
            // The body is serialized back to JSON so its "code" and "desc" can be read whatever T
            // is.
            String responseJson = gson.toJson(data);
            JSONObject json = new JSONObject(responseJson);
            // Example: code "1000" on another path goes to filtration, while code "E01" on any
            // path takes the else branch.
            if (!useDCloudPlatform(path) && TextUtils.isDigitsOnly(json.optString("code"))) {
                try {
                    int code = json.optInt("code");

                    LogUtil.i(TAG, "apiCode: "+code);
                    // With manualHandleError false, a numeric code is only logged.
                    if (manualHandleError) {
                        Headers headers = response.headers();
                        ApiUtils.filtration(response.raw(), code, headers);
                    }
                } catch (BusinessException exception) {
                    // Auth failures are not thrown: a logout broadcast is sent with the code and
                    // the body is still returned.
                    if (BusinessAuthUtil.isAuthFailed(exception.errorCode)) {
                        SendBroadcastActionUtil.sendLoginOutAction(ProviderManager.getAppProvider().getAppContext(), exception.errorCode);
                        return data;
                    }

                    String desc = "";
                    try {
                        desc = json.optString("desc");
                    } catch (Exception ignored) {
                    }
                    // desc is "" when the body has no "desc", and it replaces whatever description
                    // the exception carried.
                    exception.errorDescription = desc;
                    throw exception;
                }

            } else {
                String msg = json.optString("msg");
                // getString throws JSONException when "code" is absent, and that reaches the
                // caller through the throws clause.
                String code = json.getString("code");
                ApiUtils.handleDCloudError(response.raw(), code, msg);
            }
        }
        return data;
    }

}
