/*
 * Sends the ag.operate.SetApPlan call with a device, area type, delay and a list of time rules.
 * build() turns the whole RequestData tree into JSON with Gson at call time and hands it to
 * buildSaasApi. createResponse() yields the Response whose parseData fills ResponseData from the
 * reply.
 */
package com.telberen.client.api.ag.operate;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SetApPlan extends SaasApiRequest {

    public RequestData data;

    public SetApPlan() {
         data = new RequestData();
    }

    @Override
    public boolean build() {
        String paramsJsonData = new Gson().toJson(this.data);
        return buildSaasApi("ag.operate.SetApPlan", paramsJsonData, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        /**
         * Each element added to rules becomes one JSON object holding beginTime, endTime and
         * period, and any of these left null is omitted.
         */
        public static class RulesElement {
            public String beginTime;
            public String endTime;
            public String period;
        }

        public String deviceId;
        public String apId;
        public String defenceAreaType;
        /**
         * enableDelay is always sent, as 0 if the caller leaves it unset.
         */
        public int enableDelay;
        /**
         * Starting as an empty list means build() writes "rules":[] rather than dropping the key
         * or sending null.
         */
        public List<RulesElement> rules = new ArrayList<RulesElement>();
    }

    public static class ResponseData {
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }


}
