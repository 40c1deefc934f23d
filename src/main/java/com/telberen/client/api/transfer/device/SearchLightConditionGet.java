/*
 * Queries the search light condition mode for one channel of a device. build sends url, deviceId
 * and the chan and sn strings from content. The reply's mode string lands in ResponseData.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SearchLightConditionGet extends SaasApiRequest {
    public SearchLightConditionGet.RequestData data = new SearchLightConditionGet.RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("transfer.device.SearchLightConditionGet",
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
        /**
         * This field is left null if the reply carries no mode key.
         */
        public String mode;
    }

    public static class RequestData {
        public final String url = "/device/searchlight/condition/query";
        public String deviceId;
        public SearchLightConditionGet.RequestData.Content content = new SearchLightConditionGet.RequestData.Content();

        public static class Content {
            /**
             * Both chan and sn are strings, and Gson omits either one from the body when it is
             * null.
             */
            public String chan;
            public String sn;
        }
    }
}
