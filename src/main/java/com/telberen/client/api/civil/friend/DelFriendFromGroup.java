/*
 * Removes friends, named by username, from a group: callers set groupId and fill the friends list,
 * build turns data into JSON under "civil.friend.DelFriendFromGroup", and Response.parseData reads
 * the reply into ResponseData.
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

public class DelFriendFromGroup extends CivilApiRequest {
    public DelFriendFromGroup.RequestData data;
    public DelFriendFromGroup() {
        this.data = new DelFriendFromGroup.RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildCivilApi("civil.friend.DelFriendFromGroup", gson.toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new DelFriendFromGroup.Response();
    }

    public static class RequestData {
        public long groupId;
        /**
         * Initialized empty so entries can be added directly; one entry "a" with groupId 5 gives
         * {"groupId":5,"friends":[{"username":"a"}]}.
         */
        public List<FriendsElement> friends = new ArrayList<DelFriendFromGroup.RequestData.FriendsElement>();
        public static class FriendsElement {
            public String username;
        }
    }

    public static class ResponseData {
        public int _nouse;

    }

    public static class Response extends CivilApiResponse {
        public DelFriendFromGroup.ResponseData data;

        @Override
        public void parseData(JSONObject dataJsonObject) {
            Gson gson = new Gson();
            try {
                // A JsonParseException is caught and printed, so the caller sees data unassigned
                // rather than an exception.
                data = gson.fromJson(dataJsonObject.toString(), DelFriendFromGroup.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

}
