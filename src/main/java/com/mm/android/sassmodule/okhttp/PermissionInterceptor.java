/*
 * Application interceptor that reads each response body as text. When the code field equals
 * ServiceErrCode.ErrCode_DC10020224, it posts a device_no_permission event carrying the data
 * object. It then returns the response with a rebuilt body.
 */
package com.mm.android.sassmodule.okhttp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mm.android.care.common.base.ServiceErrCode;
import com.mm.android.care.common.dmss.devicemanager.DeviceManagerCommonEvent;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class PermissionInterceptor implements Interceptor {
    /**
     * Starts at 0, so the first matching response always passes the one-second check.
     */
    private long lastNoPermissionErrCodeTime = 0;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request origin = chain.request();
        Response response = chain.proceed(origin);
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            return response;
        }
        MediaType mediaType = responseBody.contentType();
        // string() consumes the body, which is why a new body built from the same text is attached
        // before returning.
        String content = responseBody.string();
        try {
            JSONObject object = JSON.parseObject(content);
            if (object != null) {
                String errCode = object.getString("code");
                if (ServiceErrCode.ErrCode_DC10020224.codeValue.equals(errCode)) {
                    long curTime = System.currentTimeMillis();
                    // Events are throttled, and the time is updated on every match, even a
                    // suppressed one. After a posted match, matches 500 ms and then 1200 ms later
                    // are both suppressed, since 1200 - 500 = 700.
                    if (curTime - lastNoPermissionErrCodeTime > 1000) {
                        JSONObject dataObj = object.getJSONObject("data");
                        if (dataObj != null) {
                            DeviceManagerCommonEvent event = new DeviceManagerCommonEvent("device_no_permission");
                            event.putExtra("data", dataObj.toString());
                            event.notifyEvent();
                        }
                    }
                    lastNoPermissionErrCodeTime = curTime;
                }
            }
        } catch (Exception ignored) {
        }
        ResponseBody body = okhttp3.ResponseBody.create(mediaType, content);
        return response.newBuilder().body(body).build();
    }
}
