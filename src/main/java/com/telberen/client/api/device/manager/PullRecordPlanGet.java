/*
 * Asks the service for the pull-record plan of one device channel and reads the plan back. The
 * caller fills data, then build() turns it into JSON with Gson and passes it to buildSaasApi with
 * the method name and a fixed code, returning that call's boolean. createResponse() gives a
 * Response whose parseData maps the result JSON onto ResponseData.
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

public class PullRecordPlanGet extends SaasApiRequest {

    /**
     * Set up by the constructor and read only when build() runs, so fields changed after build()
     * are not in the request already built.
     */
    public RequestData data;

    public PullRecordPlanGet() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        // By default Gson leaves out null fields, so an unset deviceId or channelId is missing
        // from the JSON rather than sent as null.
        String jData = new Gson().toJson(data);
        return buildSaasApi("device.manager.PullRecordPlanGet", jData, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {

        public String deviceId;

        public String channelId;
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject result) {
            Gson gson = new Gson();
            try {
                // Gson matches JSON keys to field names and skips unknown keys; when rules is
                // missing it stays the empty list. If a JsonParseException is thrown, the stack
                // trace is printed and data keeps its earlier value, which is null on a new
                // Response.
                data = gson.fromJson(result.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public int limitTime;
        public int upstream;
        public List<RulesElement> rules = new ArrayList<RulesElement>();
        public static class RulesElement {
            public String beginTime;
            public String endTime;
            public int stream;
            public String pullTime;
            public String period;
            public int type;
        }
    }
}
