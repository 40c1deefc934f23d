/*
 * Fetches the capability set of one device. build serialises data to JSON and posts it to a fixed
 * gateway path. The Response that createResponse creates reads the reply's data member into a
 * DeviceCaps with Gson.
 */
package com.mm.android.sassmodule;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.telberen.client.TelberenRequest;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.mm.android.care.common.entity.cloud.DeviceCaps;

import org.json.JSONException;
import org.json.JSONObject;

public class GetDevCapsPro extends SaasApiRequest {

    public static class RequestData {
        public String deviceId;
    }

    public static class Response extends SaasApiResponse {

        public DeviceCaps data;

        /**
         * headerObj must hold a data member. A missing one throws JSONException, which is rethrown
         * as an unchecked RuntimeException. An empty data string leaves data null.
         */
        @Override
        public void parseData(JSONObject headerObj) {
            try {
                String dataBody = headerObj.getString("data");
                if(!TextUtils.isEmpty(dataBody)){
                    data = new Gson().fromJson(dataBody, DeviceCaps.class);
                }
            } catch (JSONException e1) {
                throw new RuntimeException(e1);
            }
        }
    }

    public RequestData data = new RequestData();

    /**
     * The JSON of data goes in the request body, for example {"deviceId":"abc"}. body is not read,
     * and the call always returns true.
     */
    @Override
    public boolean buildSaasApi(String path, String headerBody, String body) {
        setMethod(TelberenRequest.Method.POST);
        setUri(path);
        setBody(headerBody);
        setContentType("application/json");
        return true;
    }

    @Override
    public SaasApiResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();

        Uri.Builder tmpUriBuilder = Uri.parse("/gateway/device/device/getDevCapsByDeviceId").buildUpon();
        return buildSaasApi(tmpUriBuilder.toString(), gson.toJson(data), "");
    }
}
