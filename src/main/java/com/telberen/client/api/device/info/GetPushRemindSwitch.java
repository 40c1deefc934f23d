/*
 * Asks device.info.GetPushRemindSwitch for a boolean enable state for a deviceId and channelId.
 * The caller fills data, and build() serializes it with Gson and passes it to buildSaasApi.
 * createResponse() returns the Response whose parseData maps the reply into ResponseData.
 */
package com.telberen.client.api.device.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetPushRemindSwitch extends SaasApiRequest {

    public RequestData data;

    public static class RequestData {
        /**
         * Gson omits null Strings, so leaving channelId unset sends only deviceId.
         */
        public String channelId;
        public String deviceId;
    }

    public static class ResponseData {
        /**
         * False when the reply omits enable, so a missing value reads the same as false.
         */
        public boolean enable;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                Response.this.data = gson.fromJson(jsonObject.toString(),
                        ResponseData.class);
            } catch (JsonParseException err) {
                // Parse errors are printed, not thrown, and data then stays null.
                err.printStackTrace();
            }
        }
    }

    public GetPushRemindSwitch() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return this.buildSaasApi("device.info.GetPushRemindSwitch", new Gson().toJson(data),
                "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
