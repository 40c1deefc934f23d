/*
 * Sends a device id, device password and device name under dclouduser.room.FreshRoomList. build
 * serializes RequestData with Gson for buildSaasApi, and the Response from createResponse parses
 * the reply into ResponseData.
 */
package com.telberen.client.api.dclouduser.room;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class FreshRoomList extends SaasApiRequest {
    public static class ResponseData {
       // 占位字段
       public int _nouse;
    }

    public FreshRoomList() {
        data = new RequestData();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject obj) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(obj.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                // A failed parse prints the stack trace and returns normally, so callers see data
                // still null rather than an exception.
                e.printStackTrace();
            }
        }
    }

    public static class RequestData {
        public String deviceId;
        public String devPassword;
        public String devName;
    }

    public RequestData data;

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // Only non-null strings appear in the JSON, so setting just deviceId "d1" yields
        // {"deviceId":"d1"}.
        String sJsonData = gson.toJson(data);
        return super.buildSaasApi("dclouduser.room.FreshRoomList", sJsonData, "220452");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
