/*
 * Fetches group ids and names through device.group.SynDeviceGroup. The request carries no caller
 * input beyond _nouse. build() serializes data with Gson for buildSaasApi, and createResponse()
 * supplies the Response that decodes groupList.
 */
package com.telberen.client.api.device.group;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SynDeviceGroup extends SaasApiRequest {

    public RequestData data;

    public static class RequestData {
        /**
         * The only request field. Gson writes it as 0, so the body is an object holding _nouse 0
         * rather than an empty object.
         */
        public int _nouse;
    }

    public static class ResponseData {
        public static class GroupListElement {
            public long groupId;
            public String groupName;
        }

        /**
         * Initialised empty, so a reply without groupList still gives an empty list.
         */
        public List<GroupListElement> groupList = new ArrayList<GroupListElement>();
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
                // On a JsonParseException the trace is printed and data stays null.
                err.printStackTrace();
            }
        }
    }

    public SynDeviceGroup() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return this.buildSaasApi("device.group.SynDeviceGroup", new Gson().toJson(data),
                "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
