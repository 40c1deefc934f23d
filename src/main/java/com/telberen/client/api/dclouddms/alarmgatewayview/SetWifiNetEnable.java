/*
 * Enables or disables Wi-Fi on a device, writing the same wifiEnable flag that GetWifiNetEnable
 * reads: build sends data as Gson JSON to alarmhub/deviceOperate/setWifiNetEnable, and the
 * Response from createResponse parses the reply.
 */
package com.telberen.client.api.dclouddms.alarmgatewayview;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.NewSaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetWifiNetEnable extends NewSaasApiRequest {
    public static class RequestData {
        public String devUser;
        public String devPassword;
        public String deviceId;
        /**
         * Boxed, so it must be set to true or false or Gson drops the key from the body.
         */
        public Boolean wifiEnable;
    }

    public RequestData data = new RequestData();

    public static class ResponseData {
        public int _nouse;
    }

    @Override
    public boolean build() {
        return super.buildSaasApi("alarmhub/deviceOperate/setWifiNetEnable",
                new Gson().toJson(data), "223492");
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // On a parse error data stays null.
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
