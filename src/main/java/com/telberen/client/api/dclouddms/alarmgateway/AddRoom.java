/*
 * Sends a request that adds a room to an alarm gateway and reads back the new room's id. build
 * serializes data with Gson and calls its own buildSaasApi. That override wraps the JSON under a
 * "data" key and sets up a JSON POST to the given path.
 */
package com.telberen.client.api.dclouddms.alarmgateway;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenRequest;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：添加房间
 */
public class AddRoom extends SaasApiRequest {

    /**
     * String fields left null are omitted from the JSON body, so an untouched request becomes
     * {"data":{}} after wrapping.
     */
    public static class RequestData {
        public String deviceId;
        public String devUser;
        public String devPassword;
        public String pwd;
        public String name;
        /**
         * 房间名
         */
        public String roomName;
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

    /**
     * roomId is a primitive int, so it reads 0 when the reply lacks that key or mapping fails
     * partway.
     */
    public static class ResponseData {
        /**
         * 新增房间的ID
         */
        public int roomId;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        String body = new Gson().toJson(data);
        return buildSaasApi("/gateway/alarmhub/deviceOperate/addRoom", body, "220452");
    }

    @Override
    public boolean buildSaasApi(String method, String model, String apiId) {
        // This local JSONObject hides the data field inside this method, so the field is reached
        // only through the model string.
        JSONObject data = new JSONObject();
        try {
            // The Gson text is parsed back into a JSONObject so it nests as an object rather than
            // as a quoted string, e.g. {"data":{"roomName":"Hall"}}. If parsing throws, build
            // returns false before any request field is set.
            data.put("data", new JSONObject(model));
        } catch (JSONException ex) {
            ex.printStackTrace();
            return false;
        }

        // The method, URI, body and content type are set only after the body has been built
        // successfully.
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
