/*
 * Deletes chosen alarm messages of one ap on a device via cloud.message.DeleteApAlarmMessage.
 * build sends data's alarmIds, deviceId and apId as JSON to buildSaasApi, and createResponse
 * supplies a Response that parses the reply into an empty ResponseData.
 */
package com.telberen.client.api.cloud.message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeleteApAlarmMessage extends SaasApiRequest {
    public DeleteApAlarmMessage(){}

    public static class RequestData  {
        /**
         * Ids are Long, so values beyond int range, such as 3000000000, are kept whole. A list
         * left untouched is sent as an empty array.
         */
        public List<Long> alarmIds = new ArrayList<Long>();
        public String deviceId;
        public String apId;

        public RequestData(){
        }
    }
    public RequestData data = new RequestData();

    @Override
    public boolean build(){
        String js = new Gson().toJson(data);
        return buildSaasApi("cloud.message.DeleteApAlarmMessage", js, "217731");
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
