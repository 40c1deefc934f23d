/*
 * Removes specific alarm messages of one device through
 * cloud.message.DeleteBluetoothDeviceAlarmMessage. build converts data to JSON for buildSaasApi,
 * and the Response returned by createResponse parses a reply that carries only _nouse.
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

public class DeleteBluetoothDeviceAlarmMessage extends SaasApiRequest {
    public DeleteBluetoothDeviceAlarmMessage(){}

    public static class RequestData  {
        /**
         * Fill this list before build, since the JSON string is made at that call. An empty list
         * still goes out as [], and the service decides what that means.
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
        return buildSaasApi("cloud.message.DeleteBluetoothDeviceAlarmMessage", js, "217731");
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
