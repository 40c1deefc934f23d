/*
 * Sends a request that deletes a room from an alarm gateway and reads back a list of option
 * strings. build serializes data with Gson and calls its own buildSaasApi. That override wraps the
 * JSON under a "data" key and prepares a JSON POST to the given path.
 */
package com.telberen.client.api.dclouddms.alarmgateway;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenRequest;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：删除房间
 */
public class DeleteRoom extends SaasApiRequest {

    public static class RequestData {
        public String deviceId;
        public String devUser;
        public String devPassword;
        /**
         * roomId is boxed, so an unset id is omitted rather than sent as 0. With only deviceId
         * set, the body becomes {"data":{"deviceId":"d1"}}.
         */
        public Integer roomId;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * options starts empty, so it stays an empty list when the reply has no options key.
         */
        public List<String> options = new ArrayList<String>();
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {        
        String body = new Gson().toJson(data);
        return buildSaasApi("/gateway/alarmhub/deviceOperate/deleteRoom", body, "220452");
    }

    @Override
    public boolean buildSaasApi(String method, String model, String apiId) {
        // This local JSONObject hides the data field within this method.
        JSONObject data = new JSONObject();
        try {
            // Parsing the Gson text back into a JSONObject nests it as an object under "data". If
            // parsing fails, build returns false before any request field is set.
            data.put("data", new JSONObject(model));
        } catch (JSONException ex) {
            ex.printStackTrace();
            return false;
        }

        // Method, URI, body and content type are set only once the body exists, and together they
        // make the request a JSON POST to the path in method.
        setMethod(TelberenRequest.Method.POST);
        setUri(method);
        setBody(data.toString());
        setContentType("application/json");

        return true;
    }


    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
