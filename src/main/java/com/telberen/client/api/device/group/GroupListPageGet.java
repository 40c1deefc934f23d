/*
 * Retrieves groups through device.group.GroupListPageGet: their names, icons, totals and ts
 * strings, plus a syncFlag. The constructor allocates data and the caller fills it. build() sends
 * data as Gson JSON through buildSaasApi. createResponse() returns the Response that decodes the
 * reply into ResponseData.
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

public class GroupListPageGet extends SaasApiRequest {

    public RequestData data;

    public static class RequestData {
        /**
         * groupId and limit are primitives, so they are serialized even when left unset, each as
         * 0.
         */
        public long groupId;
        public int limit;
    }

    public static class ResponseData {
        public static class GroupListElement {
            public int total;
            public long groupId;
            public String ts;
            public String icon;
            public String groupName;
        }

        public List<GroupListElement> groupList = new ArrayList<GroupListElement>();
        /**
         * A String, so it is null when the reply omits it, while groupList stays an empty list
         * instead.
         */
        public String syncFlag;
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
                // A JsonParseException is printed and swallowed, which leaves data null on this
                // fresh Response.
                err.printStackTrace();
            }
        }
    }

    public GroupListPageGet() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return this.buildSaasApi("device.group.GroupListPageGet", new Gson().toJson(data),
                "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
