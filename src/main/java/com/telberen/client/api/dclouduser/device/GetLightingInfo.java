/*
 * Builds the GetLightingInfo call for one device channel and reads back its lighting modes. The
 * caller fills the public data fields, then build serializes them with Gson and passes the JSON,
 * the method name and a fixed code string to the inherited buildSaasApi, returning its result.
 * createResponse hands out a Response whose parseData maps the reply into ResponseData.
 */
package com.telberen.client.api.dclouduser.device;

import com.google.gson.Gson;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetLightingInfo extends SaasApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String deviceId;
        public String channelId;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            } catch (com.google.gson.JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Gson matches keys to these field names exactly, capitals included. A missing list key keeps
     * the empty list from the initializer, and a missing number stays 0.
     */
    public static class ResponseData {
        public List<Integer> InfraredLightModeList = new ArrayList<Integer>();
        public List<Integer> AIMixLightModeList = new ArrayList<Integer>();
        public List<Integer> WhiteLightModeList = new ArrayList<Integer>();
        public int currentSelectMode;
        public int currentSelectOperation;
    }

    public GetLightingInfo() {

    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return this.buildSaasApi("dclouduser.device.GetLightingInfo", gson.toJson(this.data), "222301");
    }

    @Override
    public TelberenResponse createResponse() {
        TelberenResponse rsp = new Response();
        return rsp;
    }
}
