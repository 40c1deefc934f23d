/*
 * Requests civil.group.GetGroupListByPage with a single need string and parses the groups in the
 * reply. The entry shape matches GetGroupList.
 */
package com.telberen.client.api.civil.group;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetGroupListByPage extends CivilApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // Gson drops a null need, so an unset request serializes to {}.
        return this.buildCivilApi("civil.group.GetGroupListByPage", new Gson().toJson(this.data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String need;
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // Gson ignores unknown reply keys and keeps defaults for missing ones. A
                // JsonParseException is caught below and leaves data unset.
                this.data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {

                e.printStackTrace();
            }

        }
    }

    /**
     * @zh 回包
     */
    public static class ResponseData {

        public List<GroupsElement> groups = new ArrayList<GroupsElement>();

        public static class GroupsElement {

            public long groupId;
            public String cover;
            public String groupName;
            /**
             * ts and groupId are longs, so large values parse without overflow.
             */
            public long ts;
        }
    }
}
