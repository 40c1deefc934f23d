/*
 * Sends a request that deletes a scene, identified by a string id, on an alarm gateway. build
 * serializes data with Gson and passes it to the inherited buildSaasApi. The reply's result flag
 * is mapped into ResponseData.
 */
package com.telberen.client.api.dclouddms.alarmgateway;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.NewSaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 功能：删除场景模式
 */
public class DeleteSceneMode extends NewSaasApiRequest {

    /**
     * sceneId is a string here, so a null id is simply omitted from the JSON body, like the three
     * credential fields.
     */
    public static class RequestData {
        public String deviceId;
        public String devUser;
        public String devPassword;
        /**
         * string 要删除的场景模式ID
         */
        public String sceneId;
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
     * result reads false when the key is absent, and data is null when mapping fails.
     */
    public static class ResponseData {
        /**
         * 返回是否删除成功
         */
        public boolean result;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        String body = new Gson().toJson(data);
        return buildSaasApi("alarmhub/deviceOperate/deleteSceneMode", body, "222979");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
