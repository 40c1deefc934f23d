/*
 * Sends a WLAN re-update command for one deviceId: build serialises data with Gson for
 * alarmhub/deviceOperate/reUpdateWlan, and the Response from createResponse maps the reply onto a
 * single boolean.
 */
package com.telberen.client.api.dclouddms.alarmgatewayview;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.NewSaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ReUpdateWlan extends NewSaasApiRequest {
    public static class RequestData {
        /**
         * If left null, Gson omits it and the body is an empty JSON object.
         */
        public String deviceId;
    }

    public RequestData data = new RequestData();

    public static class ResponseData {
        public boolean result;
    }

    @Override
    public boolean build() {
        return super.buildSaasApi("alarmhub/deviceOperate/reUpdateWlan",
                new Gson().toJson(data), "222604");
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // A missing result key reads as false, the same as a reported failure; a parse
                // error leaves data null.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
