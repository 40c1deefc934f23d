/*
 * Submits an alarm record for a device through cloud.message.BluetoothDeviceAlarmMessageAdd. build
 * turns data's deviceId, time and type into JSON for buildSaasApi, and the Response from
 * createResponse parses a reply that carries only _nouse.
 */
package com.telberen.client.api.cloud.message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class BluetoothDeviceAlarmMessageAdd extends SaasApiRequest {
    public BluetoothDeviceAlarmMessageAdd(){}

    public static class RequestData  {
        public String deviceId;
        /**
         * time and type are passed through as given strings, and no format is checked here. Any
         * left null are omitted from the JSON, so only {"deviceId":"d1"} is sent when deviceId
         * alone is set.
         */
        public String time;
        public String type;

        public RequestData(){
        }
    }
    public RequestData data = new RequestData();

    @Override
    public boolean build(){
        String js = new Gson().toJson(data);
        return buildSaasApi("cloud.message.BluetoothDeviceAlarmMessageAdd", js, "217731");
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
