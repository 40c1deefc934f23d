/*
 * Lists the Wi-Fi networks a device reports: build sends data as Gson JSON to
 * alarmhub/queryInfo/scanWifi, and the Response from createResponse turns the reply's scanWifiInfo
 * array into ScanWifiInfoElement objects, one per entry, each with an ssid and a strength.
 */
package com.telberen.client.api.dclouddms.alarmgatewayview;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.NewSaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ScanWifi extends NewSaasApiRequest {
    public static class RequestData {
        public String deviceId;
        public String sn;
        public String authUserId;
        public String userId;
    }

    public RequestData data = new RequestData();

    public static class ResponseData {

        public static class ScanWifiInfoElement {
            /**
             * Reads as 0 when the key is absent.
             */
            public int strength;
            public String ssid;
        }
        /**
         * Stays an empty list when the reply has no scanWifiInfo key, but becomes null if the key
         * is present with a null value.
         */
        public List<ScanWifiInfoElement> scanWifiInfo = new ArrayList<>();
    }

    @Override
    public boolean build() {
        return super.buildSaasApi("alarmhub/queryInfo/scanWifi",
                new Gson().toJson(data), "222398");
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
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
