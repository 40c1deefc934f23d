/*
 * Adds friends to a group by userId rather than username: data holds groupId and a friends list,
 * build sends it as JSON under "civil.friend.AddFriendToGroupPlus", and createResponse supplies
 * the Response that parses the reply.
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

public class AddFriendToGroupPlus extends CivilApiRequest {
    public AddFriendToGroupPlus.RequestData data;
    public AddFriendToGroupPlus() {
        this.data = new AddFriendToGroupPlus.RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildCivilApi("civil.friend.AddFriendToGroupPlus", gson.toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new AddFriendToGroupPlus.Response();
    }

    public static class RequestData {
        /**
         * A primitive long, so an unset groupId is sent as 0, not omitted.
         */
        public long groupId;
        public List<FriendsElement> friends = new ArrayList<AddFriendToGroupPlus.RequestData.FriendsElement>();
        /**
         * An element whose userId stays null serializes as {}, since Gson skips null fields by
         * default.
         */
        public static class FriendsElement {
            public String userId;
        }
    }

    public static class ResponseData {
        public int _nouse;

    }

    public static class Response extends CivilApiResponse {
        public AddFriendToGroupPlus.ResponseData data;

        @Override
        public void parseData(JSONObject dataJsonObject) {
            Gson gson = new Gson();
            try {
                // Parsing errors are printed, not thrown; data then stays unassigned.
                data = gson.fromJson(dataJsonObject.toString(), AddFriendToGroupPlus.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

}
