/*
 * Writes SIM settings to a device. build serializes url, deviceId and a content block with the
 * same five string fields that SIMInfoGet reads back. The reply holds one int field.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SIMInfoSet extends SaasApiRequest {
    public SIMInfoSet.RequestData data = new SIMInfoSet.RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("transfer.device.SIMInfoSet",
                new Gson().toJson(data),"217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject js) {
            Gson gson = new Gson();
            try {
                // Parse errors are printed and leave data null.
                data = gson.fromJson(js.toString(),ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public int _nouse;
    }

    public static class RequestData {
        public final String url = "/device/sim/config";
        public String deviceId;
        public SIMInfoSet.RequestData.Content content = new SIMInfoSet.RequestData.Content();

        /**
         * Fields left null are dropped by Gson, so only the values that were set appear in the
         * body. A SIMInfoGet result can be copied here field for field because the names match.
         */
        public static class Content {
            public String number;
            public String apn;
            public String userName;
            public String userPW;
            public String authMode;
        }
    }
}
