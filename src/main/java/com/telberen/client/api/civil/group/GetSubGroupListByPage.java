/*
 * Requests civil.group.GetSubGroupListByPage for a groupId plus a need string, and parses the
 * returned groups using the same entry shape as GetGroupList.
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

public class GetSubGroupListByPage extends CivilApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // groupId is always present, as 0 if unset, while a null need is omitted, e.g.
        // {"groupId":4}.
        return this.buildCivilApi("civil.group.GetSubGroupListByPage", new Gson().toJson(this.data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public long groupId;
        public String need;
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {

                // Only the stack trace is printed on a parse failure. data keeps no value and
                // nothing is rethrown.
                e.printStackTrace();
            }

        }
    }

    /**
     * @zh 回包
     */
    public static class ResponseData {

        /**
         * Initialized empty so a reply without groups still yields a usable list.
         */
        public List<GroupsElement> groups = new ArrayList<GroupsElement>();

        public static class GroupsElement {

            public long groupId;
            public String cover;
            public String groupName;
            public long ts;
        }
    }
}
