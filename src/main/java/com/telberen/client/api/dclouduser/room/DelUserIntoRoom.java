/*
 * Sends the user email, open user id, room id and device id under dclouduser.room.DelUserIntoRoom.
 * build serializes RequestData with Gson for buildSaasApi, and createResponse supplies a Response
 * that parses the reply into ResponseData.
 */
package com.telberen.client.api.dclouduser.room;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DelUserIntoRoom extends SaasApiRequest {
    public static class ResponseData {
       // 占位字段
       public int _nouse;
    }

    public DelUserIntoRoom() {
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
                e.printStackTrace();
            }
        }
    }

    public static class RequestData {
        public String userEmail;
        public String roomId;
        public String userOpenUserId;
        public String deviceId;
    }

    public RequestData data;

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // All four fields are strings, so any left null are dropped from the JSON rather than sent
        // empty; with none set, the payload is {}.
        String sJsonData = gson.toJson(data);
        return super.buildSaasApi("dclouduser.room.DelUserIntoRoom", sJsonData, "220452");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
