/*
 * Sets the search light condition mode for one channel of a device. build serializes url, deviceId
 * and a content block holding chan, mode and sn, the same fields the matching query sends plus
 * mode. The reply holds one int field.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SearchLightConditionSet extends SaasApiRequest {
    public SearchLightConditionSet.RequestData data = new SearchLightConditionSet.RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("transfer.device.SearchLightConditionSet",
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
                // On malformed JSON the trace is printed and data stays null.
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
        public final String url = "/device/searchlight/condition/config";
        public String deviceId;
        public SearchLightConditionSet.RequestData.Content content = new SearchLightConditionSet.RequestData.Content();

        public static class Content {
            /**
             * A null mode is dropped from the body, so the request then carries only chan and sn.
             */
            public String chan;
            public String mode;
            public String sn;
        }
    }
}
