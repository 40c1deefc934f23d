/*
 * Deletes chosen alarm messages of a device channel through
 * cloud.message.DeleteDeviceAlarmMessage. build serializes data to JSON and hands it to
 * buildSaasApi with "217731", and the Response from createResponse maps the reply into an empty
 * ResponseData.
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

public class DeleteDeviceAlarmMessage extends SaasApiRequest {
    public DeleteDeviceAlarmMessage(){}

    public static class RequestData  {
        public String deviceId;
        public String channelId;
        /**
         * Both id lists start empty and are written unless set to null, so setting only alarmIds
         * to 7 yields "alarmIdsStr":[] beside "alarmIds":[7]. A null deviceId or channelId is
         * omitted.
         */
        public List<String> alarmIdsStr = new ArrayList<String>();
        public List<Long> alarmIds = new ArrayList<Long>();

        public RequestData(){
        }
    }
    public RequestData data = new RequestData();

    @Override
    public boolean build(){
        String js = new Gson().toJson(data);
        return buildSaasApi("cloud.message.DeleteDeviceAlarmMessage", js, "217731");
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
