/*
 * Deletes a friend group: callers set data.groupId, build sends it as JSON under
 * "civil.friend.DelFriendGroup", and createResponse yields the Response that parses the reply.
 */
package com.telberen.client.api.civil.friend;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class DelFriendGroup extends CivilApiRequest {
    public DelFriendGroup.RequestData data;
    public DelFriendGroup() {
        this.data = new DelFriendGroup.RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildCivilApi("civil.friend.DelFriendGroup", gson.toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new DelFriendGroup.Response();
    }

    public static class RequestData {
        /**
         * A primitive, so leaving it unset sends {"groupId":0}.
         */
        public long groupId;
    }

    public static class ResponseData {
        public int _nouse;

    }

    public static class Response extends CivilApiResponse {
        public DelFriendGroup.ResponseData data;

        @Override
        public void parseData(JSONObject dataJsonObject) {
            Gson gson = new Gson();
            try {
                // A reply that fails to map is only printed, leaving data unassigned.
                data = gson.fromJson(dataJsonObject.toString(), DelFriendGroup.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

}
