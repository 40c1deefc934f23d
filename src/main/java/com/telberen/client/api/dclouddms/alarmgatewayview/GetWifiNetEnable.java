/*
 * Asks whether Wi-Fi is enabled on a device: RequestData goes out as Gson JSON under
 * alarmhub/queryInfo/getWifiNetEnable, and the reply is mapped onto ResponseData by the Response
 * that createResponse returns.
 */
package com.telberen.client.api.dclouddms.alarmgatewayview;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.NewSaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetWifiNetEnable extends NewSaasApiRequest {
    public static class RequestData {
        public String devUser;
        public String devPassword;
        public String deviceId;
    }

    public RequestData data = new RequestData();

    public static class ResponseData {
        /**
         * Primitive, so an absent key reads as false.
         */
        public boolean wifiEnable;
    }

    @Override
    public boolean build() {
        return super.buildSaasApi("alarmhub/queryInfo/getWifiNetEnable",
                new Gson().toJson(data), "223493");
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // Gson expects the wifiEnable key at the top level of the object handed in; on a
                // JsonParseException data stays null.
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
