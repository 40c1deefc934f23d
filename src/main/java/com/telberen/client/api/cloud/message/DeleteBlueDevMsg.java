/*
 * Deletes listed alarm messages of one device through cloud.message.DeleteBlueDevMsg. Its request
 * has the same fields as DeleteBluetoothDeviceAlarmMessage but a different method name. build
 * serializes data for buildSaasApi, and createResponse supplies a Response that parses an empty
 * reply.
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

public class DeleteBlueDevMsg extends SaasApiRequest {
    public DeleteBlueDevMsg(){}

    public static class RequestData  {
        /**
         * With alarmIds 1 and 2 and deviceId d1 set, the JSON carries "alarmIds":[1,2] and
         * "deviceId":"d1". An unset deviceId is omitted entirely.
         */
        public List<Long> alarmIds = new ArrayList<Long>();
        public String deviceId;

        public RequestData(){
        }
    }
    public RequestData data = new RequestData();

    @Override
    public boolean build(){
        String js = new Gson().toJson(data);
        return buildSaasApi("cloud.message.DeleteBlueDevMsg", js, "217731");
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
