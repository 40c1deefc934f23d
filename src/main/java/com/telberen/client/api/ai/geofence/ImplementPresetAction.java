/*
 * Sends a list of geofence presets, each paired with a push action, to the SaaS method
 * ai.geofence.ImplementPresetAction. build() serializes data with Gson at call time, so the list
 * must be complete before then. Response.parseData maps the reply onto ResponseData, which
 * declares only _nouse.
 */
package com.telberen.client.api.ai.geofence;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ImplementPresetAction extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("ai.geofence.ImplementPresetAction", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    //请求参数
    public static class RequestData {
        //围栏及动作列表
        public List<PresetActionElement> presetAction = new ArrayList<PresetActionElement>();

        /**
         * actionType is a String, so it goes out as the JSON string "0" or "1", not as a number.
         */
        public static class PresetActionElement {
            //围栏id
            public String presetId;
            //推送动作 0:出围栏，1:入围栏
            public String actionType;
        }
    }

    //返回参数
    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject datas) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(datas.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // A malformed reply leaves data null after the trace is printed.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public int _nouse;
    }
}
