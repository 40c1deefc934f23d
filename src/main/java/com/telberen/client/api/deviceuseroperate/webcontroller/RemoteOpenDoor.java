/*
 * Asks one device to open a given door remotely. Callers fill in the device credentials and
 * doorIndex, build() serializes data with Gson for buildSaasApi under code "223033", and the reply
 * maps onto ResponseData.
 */
package com.telberen.client.api.deviceuseroperate.webcontroller;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 远程开门
 */
public class RemoteOpenDoor extends SaasApiRequest {

    public RequestData data;

    public RemoteOpenDoor() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        String jsonString = new Gson().toJson(data);
        return buildSaasApi("deviceuseroperate.webcontroller.RemoteOpenDoor", jsonString, "223033");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String deviceId; //设备id
        public String devName;//设备名称
        public String devPassword;//设备密码
        /**
         * This field is always sent, so forgetting to set it sends doorIndex 0. GetDoorParams
         * returns entries with a doorIndex field of the same name.
         */
        public int doorIndex;//门索引

    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // A parse failure prints the trace and leaves data null.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
      public int _nouse;
    }
}
