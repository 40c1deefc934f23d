/*
 * Deletes chosen alarm messages of a device channel via
 * cloud.message.DeleteDCloudDeviceAlarmMessage. Its request has the same fields as
 * DeleteDeviceAlarmMessage, but build passes "220452" rather than "217731" as the third argument
 * to buildSaasApi. createResponse supplies a Response that parses an empty reply.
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

public class DeleteDCloudDeviceAlarmMessage extends SaasApiRequest {
    public DeleteDCloudDeviceAlarmMessage(){}

    public static class RequestData  {
        public String deviceId;
        public String channelId;
        /**
         * The request carries ids both as strings in alarmIdsStr and as Long values in alarmIds.
         * Both lists start empty and are written unless set to null, so an unused one goes out as
         * [].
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
        return buildSaasApi("cloud.message.DeleteDCloudDeviceAlarmMessage", js, "220452");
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
