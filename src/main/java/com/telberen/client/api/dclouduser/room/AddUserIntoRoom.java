/*
 * Sends device, room and several user identifiers under dclouduser.room.AddUserIntoRoom. build
 * serializes RequestData with Gson for buildSaasApi, and the Response from createResponse reads a
 * userId and userName back into ResponseData.
 */
package com.telberen.client.api.dclouduser.room;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class AddUserIntoRoom extends SaasApiRequest {
    public static class ResponseData {
        public String userId;
        public String userName;
    }

    public AddUserIntoRoom() {
        data = new RequestData();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject obj) {
            Gson gson = new Gson();
            try {
                // Reply keys other than userId and userName are ignored, and either one stays null
                // if absent. If parsing fails, data itself remains null on a fresh Response.
                data = gson.fromJson(obj.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class RequestData {
        public String deviceId;
        public String userEmail;
        public String userName;
        public String userId;
        public String roomId;
        public String userOpenUserId;
    }

    public RequestData data;

    @Override
    public boolean build() {
        Gson gson = new Gson();
        String sJsonData = gson.toJson(data);
        return super.buildSaasApi("dclouduser.room.AddUserIntoRoom", sJsonData, "220452");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
