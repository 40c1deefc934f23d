/*
 * Sends a friend group update carrying groupId and groupName: callers set both on data, build
 * sends them as JSON under "civil.friend.UpdateFriendGroup", and createResponse supplies the
 * Response that parses the reply.
 */
package com.telberen.client.api.civil.friend;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class UpdateFriendGroup extends CivilApiRequest {
    public UpdateFriendGroup.RequestData data;
    public UpdateFriendGroup() {
        this.data = new UpdateFriendGroup.RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildCivilApi("civil.friend.UpdateFriendGroup", gson.toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new UpdateFriendGroup.Response();
    }

    public static class RequestData {
        public long groupId;
        /**
         * Gson omits this when null, so with groupId 3 and no name the payload is just
         * {"groupId":3}.
         */
        public String groupName;
    }

    public static class ResponseData {
        public int _nouse;

    }

    public static class Response extends CivilApiResponse {
        public UpdateFriendGroup.ResponseData data;

        @Override
        public void parseData(JSONObject dataJsonObject) {
            Gson gson = new Gson();
            try {
                // Parse errors are printed, not thrown, and leave data unassigned.
                data = gson.fromJson(dataJsonObject.toString(), UpdateFriendGroup.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

}
