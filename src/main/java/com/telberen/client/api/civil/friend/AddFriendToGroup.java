/*
 * Adds friends to a group by username: callers set data.groupId and append FriendsElement entries
 * to data.friends, build serializes the whole object under "civil.friend.AddFriendToGroup", and
 * the Response returned by createResponse parses the reply.
 */
package com.telberen.client.api.civil.friend;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AddFriendToGroup extends CivilApiRequest {
    public AddFriendToGroup.RequestData data;
    public AddFriendToGroup() {
        this.data = new AddFriendToGroup.RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildCivilApi("civil.friend.AddFriendToGroup", gson.toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new AddFriendToGroup.Response();
    }

    public static class RequestData {
        public long groupId;
        /**
         * Starts as an empty list so callers can add to it right away; left empty, it is sent as
         * "friends":[].
         */
        public List<FriendsElement> friends = new ArrayList<AddFriendToGroup.RequestData.FriendsElement>();
        /**
         * Each element serializes as an object, so two entries give
         * [{"username":"a"},{"username":"b"}].
         */
        public static class FriendsElement {
            public String username;
        }
    }

    public static class ResponseData {
        public int _nouse;

    }

    public static class Response extends CivilApiResponse {
        public AddFriendToGroup.ResponseData data;

        @Override
        public void parseData(JSONObject dataJsonObject) {
            Gson gson = new Gson();
            try {
                // A bad reply is printed and leaves data unassigned.
                data = gson.fromJson(dataJsonObject.toString(), AddFriendToGroup.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

}
