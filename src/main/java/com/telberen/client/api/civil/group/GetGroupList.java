/*
 * Requests civil.group.GetGroupList, which takes no real parameters. The Response from
 * createResponse parses the reply's groups into ResponseData.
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

public class GetGroupList extends CivilApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // RequestData holds only _nouse, so the payload is {"_nouse":0} unless a caller sets that
        // field.
        return this.buildCivilApi("civil.group.GetGroupList", new Gson().toJson(this.data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public int _nouse;
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {

                // Parse errors are only logged. data then has no value, so callers must check it
                // before reading groups.
                e.printStackTrace();
            }

        }
    }

    /**
     * @zh 回包
     */
    public static class ResponseData {

        /**
         * Empty rather than null when the reply has no groups key.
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
