/*
 * Sends civil.group.AddGroup with a parent id and a name. The reply's groupId is read into
 * ResponseData by the Response that createResponse returns.
 */
package com.telberen.client.api.civil.group;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class AddGroup extends CivilApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // Gson leaves out null fields by default, so with no groupName the payload is just
        // {"parentGroupId":3}.
        return this.buildCivilApi("civil.group.AddGroup", new Gson().toJson(this.data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public long parentGroupId;
        public String groupName;
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {

                // On a parse failure only the trace is printed. data stays unset, so reading
                // groupId from it would fail.
                e.printStackTrace();
            }

        }
    }

    /**
     * @zh 回包
     */
    public static class ResponseData {

        public long groupId;
    }
}
