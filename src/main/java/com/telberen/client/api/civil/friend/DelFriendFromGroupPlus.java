/*
 * Removes friends, named by userId, from a group: data carries groupId and a friends list, build
 * serializes it under "civil.friend.DelFriendFromGroupPlus", and the Response from createResponse
 * maps the reply onto ResponseData.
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

public class DelFriendFromGroupPlus extends CivilApiRequest {
    public DelFriendFromGroupPlus.RequestData data;
    public DelFriendFromGroupPlus() {
        this.data = new DelFriendFromGroupPlus.RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildCivilApi("civil.friend.DelFriendFromGroupPlus", gson.toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new DelFriendFromGroupPlus.Response();
    }

    public static class RequestData {
        public long groupId;
        /**
         * A mutable list on this request's data; adding the same userId twice sends it twice,
         * since nothing here removes duplicates.
         */
        public List<FriendsElement> friends = new ArrayList<DelFriendFromGroupPlus.RequestData.FriendsElement>();
        public static class FriendsElement {
            public String userId;
        }
    }

    public static class ResponseData {
        public int _nouse;

    }

    public static class Response extends CivilApiResponse {
        public DelFriendFromGroupPlus.ResponseData data;

        @Override
        public void parseData(JSONObject dataJsonObject) {
            Gson gson = new Gson();
            try {
                // On failure the stack trace is printed and data is not assigned.
                data = gson.fromJson(dataJsonObject.toString(), DelFriendFromGroupPlus.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

}
