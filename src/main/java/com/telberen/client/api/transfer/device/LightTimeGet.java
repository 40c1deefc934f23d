/*
 * Reads a device's searchlight time settings through the SaaS transfer API. The caller fills
 * data.deviceId and calls build(), which turns data into JSON with Gson and passes it to
 * buildSaasApi with the method name and a fixed code. createResponse() supplies the Response whose
 * parseData turns the reply into ResponseData.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LightTimeGet extends SaasApiRequest {
    /**
     * Created with the request, so callers can set deviceId directly; Gson leaves out null fields,
     * so an unset deviceId is simply missing from the JSON.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return super.buildSaasApi("transfer.device.LightTimeGet",new Gson().toJson(this.data),"217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String deviceId;
        /**
         * Gson serializes final instance fields, so the path travels inside the body, e.g.
         * {"deviceId":"d1","url":"/device/searchlight/time/query"}.
         */
        public final String url = "/device/searchlight/time/query";

    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            Gson gson = new Gson();
            try {
                // A JsonParseException is printed and swallowed, which leaves data null, so
                // callers must check data before use.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public String index;
        /**
         * The initializer makes a reply with no values key give an empty list rather than null.
         */
        public List<ValuesElement> values = new ArrayList<ValuesElement>();

        public static class ValuesElement {
            public String index;
            public String time;
        }
    }
}
