/*
 * Deletes a device channel's alarm messages within a time range through
 * cloud.message.DeleteDeviceAlarmMessageByTime. build turns data into JSON for buildSaasApi, and
 * createResponse supplies a Response whose parseData fills an empty ResponseData.
 */
package com.telberen.client.api.cloud.message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeleteDeviceAlarmMessageByTime extends SaasApiRequest {
    public DeleteDeviceAlarmMessageByTime(){}

    public static class RequestData  {
        public String deviceId;
        /**
         * beginTime and endTime are plain strings forwarded unchanged, and nothing here checks
         * their format or that begin comes before end. A null field is left out of the JSON.
         */
        public String beginTime;
        public String endTime;
        public String channelId;

        public RequestData(){
        }
    }
    public RequestData data = new RequestData();

    @Override
    public boolean build(){
        String js = new Gson().toJson(data);
        return buildSaasApi("cloud.message.DeleteDeviceAlarmMessageByTime", js, "217731");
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
