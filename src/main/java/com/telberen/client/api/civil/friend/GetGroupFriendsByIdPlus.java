/*
 * Fetches the friends in one group in a form whose elements carry account in place of username and
 * lack email, phoneNumber and isOnline: build sends groupId under
 * "civil.friend.GetGroupFriendsByIdPlus" and Response.parseData maps the reply into ResponseData.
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

public class GetGroupFriendsByIdPlus extends CivilApiRequest {
    public GetGroupFriendsByIdPlus.RequestData data;
    public GetGroupFriendsByIdPlus() {
        this.data = new GetGroupFriendsByIdPlus.RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildCivilApi("civil.friend.GetGroupFriendsByIdPlus", gson.toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetGroupFriendsByIdPlus.Response();
    }

    public static class RequestData {
        public long groupId;
    }

    public static class ResponseData {
        /**
         * If the reply lacks a friends key this initialized empty list is kept, since Gson
         * instantiates ResponseData with its no-argument constructor.
         */
        public List<FriendsElement> friends = new ArrayList<GetGroupFriendsByIdPlus.ResponseData.FriendsElement>();
        public static class FriendsElement {
            public String userId;
            public String account;
            public String userIcon;
            public String nickname;
            public String remark;
            public String alias;
            /**
             * Absent counts read as 0, while string fields absent from the reply stay null.
             */
            public int authCount;
            public int shareCount;
            public int shareDevCount;
        }
    }

    public static class Response extends CivilApiResponse {
        public GetGroupFriendsByIdPlus.ResponseData data;

        @Override
        public void parseData(JSONObject dataJsonObject) {
            Gson gson = new Gson();
            try {
                // On a parse error the trace is printed and data is left unassigned.
                data = gson.fromJson(dataJsonObject.toString(), GetGroupFriendsByIdPlus.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

}
