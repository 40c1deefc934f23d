/*
 * Sends a group's name and icon through device.group.ModifyGroupName. The caller sets fields on
 * data, and build() serializes it with Gson for buildSaasApi. createResponse() returns a Response
 * whose parsed ResponseData has no field besides _nouse.
 */
package com.telberen.client.api.device.group;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ModifyGroupName extends SaasApiRequest {

    public RequestData data;

    public static class RequestData {
        public long groupId;
        /**
         * Gson's default serialization drops null Strings, so an unset groupName or icon does not
         * appear in the request at all. groupId is still sent, as 0 if unset.
         */
        public String groupName;
        public String icon;
    }

    public static class ResponseData {
        /**
         * Gson ignores reply keys that have no matching field, so the parsed object has _nouse 0
         * unless the reply has that key.
         */
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                Response.this.data = gson.fromJson(jsonObject.toString(),
                        ResponseData.class);
            } catch (JsonParseException err) {
                err.printStackTrace();
            }
        }
    }

    public ModifyGroupName() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return this.buildSaasApi("device.group.ModifyGroupName", new Gson().toJson(data),
                "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
