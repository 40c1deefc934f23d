/*
 * Deletes an ap's alarm messages on a device over a time span via
 * cloud.message.DeleteApAlarmMessageByTime. build serializes data to JSON for buildSaasApi, and
 * the Response from createResponse parses an empty reply.
 */
package com.telberen.client.api.cloud.message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeleteApAlarmMessageByTime extends SaasApiRequest {
    public DeleteApAlarmMessageByTime(){}

    public static class RequestData  {
        public String deviceId;
        /**
         * beginTime and endTime are free strings sent unchanged, and neither their format nor
         * their order is checked here. A null one is dropped from the JSON, so only the fields
         * that were set reach the request.
         */
        public String beginTime;
        public String endTime;
        public String apId;

        public RequestData(){
        }
    }
    public RequestData data = new RequestData();

    @Override
    public boolean build(){
        String js = new Gson().toJson(data);
        return buildSaasApi("cloud.message.DeleteApAlarmMessageByTime", js, "217731");
    }

    @Override
    public TelberenResponse createResponse(){
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject js) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(js.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData  {
        public int _nouse;

        public ResponseData(){
            _nouse = 0;
        }
    }
}
