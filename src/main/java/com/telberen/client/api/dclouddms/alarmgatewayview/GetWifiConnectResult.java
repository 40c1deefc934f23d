/*
 * Polls the outcome of a Wi-Fi connection on a device identified by deviceId and sn: build
 * serialises RequestData with Gson for the alarmhub/queryInfo/getWifiConnectResult path, and the
 * Response from createResponse fills ResponseData.
 */
package com.telberen.client.api.dclouddms.alarmgatewayview;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.NewSaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetWifiConnectResult extends NewSaasApiRequest {
    public static class RequestData {
        public String deviceId;
        public String sn;
    }

    public RequestData data = new RequestData();

    public static class ResponseData {
        /**
         * All four fields are primitive ints, so a key missing from the reply reads as 0, which
         * cannot be told apart from a real 0.
         */
        public int errorCode;
        public int signalStrength;
        public int signalStrengthLevel;
        public int state;
    }

    @Override
    public boolean build() {
        return super.buildSaasApi("alarmhub/queryInfo/getWifiConnectResult",
                new Gson().toJson(data), "222619");
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // On a parse error data is left null.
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
