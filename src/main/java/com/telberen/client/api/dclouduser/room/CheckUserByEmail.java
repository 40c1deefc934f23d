/*
 * Sends a single user email under dclouduser.room.CheckUserByEmail. build turns RequestData into
 * JSON with Gson for buildSaasApi, and the Response from createResponse maps the reply's userId,
 * userOpenUserId and userName into ResponseData.
 */
package com.telberen.client.api.dclouduser.room;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CheckUserByEmail extends SaasApiRequest {
    public static class ResponseData {
        public String userId;
        public String userOpenUserId;
        public String userName;
    }

    public CheckUserByEmail() {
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
    }

    public RequestData data;

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // With userEmail set to "x" the payload is {"userEmail":"x"}. Left null, it becomes {},
        // since default Gson omits null fields.
        String sJsonData = gson.toJson(data);
        return super.buildSaasApi("dclouduser.room.CheckUserByEmail", sJsonData, "220452");
    }

    @Override
    public TelberenResponse createResponse() {
        // The Response starts empty, and its data stays null until parseData succeeds.
        return new Response();
    }
}
