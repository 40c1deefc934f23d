/*
 * Sends a whole pull-record plan for one device channel, the write side of PullRecordPlanGet. The
 * caller fills deviceId, channelId, limitTime, upstream and the rules list in data before build(),
 * which turns them into the JSON body. The reply carries nothing beyond what ResponseData holds.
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

public class PullRecordPlanSet extends SaasApiRequest {

    public RequestData data;

    public PullRecordPlanSet() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        // limitTime and upstream are primitive ints, so they are always sent, as 0 when never set.
        // rules is sent as [] when no element was added. Null String fields, in this object and in
        // each rule, are left out.
        String jData = new Gson().toJson(data);
        return buildSaasApi("device.manager.PullRecordPlanSet", jData, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {

        public String deviceId;

        public String channelId;

        public int limitTime;

        public int upstream;

        /**
         * Starts as an empty list, so callers add rules without creating it first, and it is never
         * null when build() runs unless it is reassigned.
         */
        public List<RulesElement> rules = new ArrayList<RulesElement>();

        public static class RulesElement {
            public String beginTime;

            public String endTime;

            public String period;

            public int stream;

            public String pullTime;

            public int type;
        }
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject result) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(result.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * The only field of ResponseData; it stays 0 whenever the result JSON has no key with this
         * exact name.
         */
        public int _nouse;
    }
}
