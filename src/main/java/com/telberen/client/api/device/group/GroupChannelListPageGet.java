/*
 * Fetches a list of entries for the method device.group.GroupChannelListPageGet, each entry
 * holding device, bind, group, target and type fields. The constructor creates data for the caller
 * to fill. build() serializes data with Gson and passes it to buildSaasApi under that method name.
 * createResponse() gives the Response that parses the reply.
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

public class GroupChannelListPageGet extends SaasApiRequest {

    public RequestData data;

    public static class RequestData {
        /**
         * Both fields are primitives, so Gson writes them even when unset; an untouched request
         * sends bindId 0 and limit 0.
         */
        public long bindId;
        public int limit;
    }

    public static class ResponseData {
        public static class ListElement {
            public String deviceId;
            public long bindId;
            public long groupId;
            public String groupName;
            public String targetId;
            public int type;
        }

        /**
         * Initialised empty, and Gson keeps this list when the reply has no list key.
         */
        public List<ListElement> list = new ArrayList<ListElement>();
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
                // Parse errors are printed, not rethrown, so data stays null on a new Response.
                err.printStackTrace();
            }
        }
    }

    public GroupChannelListPageGet() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return this.buildSaasApi("device.group.GroupChannelListPageGet",
                new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
