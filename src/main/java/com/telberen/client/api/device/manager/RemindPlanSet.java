/*
 * Writes the remind plan for one channel of a device. The caller fills channelId, deviceId and the
 * rules list, then build() turns data into JSON for the device.manager.RemindPlanSet call. The
 * reply gives only the _nouse field of ResponseData.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RemindPlanSet extends SaasApiRequest {

    public RequestData data;

    public RemindPlanSet() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        String jData = new Gson().toJson(data);
        // Each rule's enable is a primitive boolean and is always sent, so a rule added without
        // setting it goes out as "enable":false. Null time or period strings are left out of that
        // rule's object.
        return buildSaasApi("device.manager.RemindPlanSet", jData, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {

        public String channelId;

        public String deviceId;
        
        /**
         * An empty list here is sent as [].
         */
        public List<RulesElement> rules = new ArrayList<RulesElement>();
        public static class RulesElement {
            public String beginTime;
            public String period;
            public boolean enable;
            public String endTime;
        }
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject result) {
            Gson gson = new Gson();
            try {
                // Only _nouse can be filled; it is 0 when the result lacks that key. A parse
                // failure leaves data null on a new Response.
                data = gson.fromJson(result.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public int _nouse;
    }
}
