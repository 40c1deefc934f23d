/*
 * Sends a type, device id and user email under dclouduser.room.UnBindVTO. build serializes
 * RequestData with Gson for buildSaasApi, and createResponse supplies a Response that parses the
 * reply into ResponseData.
 */
package com.telberen.client.api.dclouduser.room;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UnBindVTO extends SaasApiRequest {
    public static class ResponseData {
        // 占位字段
        public int _nouse;
    }

    public UnBindVTO() {
        data = new RequestData();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject obj) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(obj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class RequestData {
        public String type;
        public String deviceId;
        public String userEmail;
    }

    public RequestData data;

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // The JSON is a string snapshot of data at this call, so changes made to data afterwards
        // do not alter the string passed here.
        String sJsonData = gson.toJson(data);
        return super.buildSaasApi("dclouduser.room.UnBindVTO", sJsonData, "220452");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
