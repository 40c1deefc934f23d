/*
 * Fetches the friends in one group: callers set data.groupId, build sends it as JSON under
 * "civil.friend.GetGroupFriendsById", and the Response from createResponse maps the reply into
 * ResponseData, a list of FriendsElement entries with identity, contact, count and online fields.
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

public class GetGroupFriendsById extends CivilApiRequest {
    public GetGroupFriendsById.RequestData data;
    public GetGroupFriendsById() {
        this.data = new GetGroupFriendsById.RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildCivilApi("civil.friend.GetGroupFriendsById", gson.toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetGroupFriendsById.Response();
    }

    public static class RequestData {
        public long groupId;
    }

    public static class ResponseData {
        /**
         * Stays an empty list when the reply has no friends key, because Gson creates ResponseData
         * through its no-argument constructor.
         */
        public List<FriendsElement> friends = new ArrayList<GetGroupFriendsById.ResponseData.FriendsElement>();
        public static class FriendsElement {
            public String userId;
            public String username;
            public String nickname;
            public String userIcon;
            /**
             * The int counts read as 0 and isOnline as false when their keys are absent, so a zero
             * may mean either absent or truly zero.
             */
            public int shareDevCount;
            public int shareCount;
            public int authCount;
            public String email;
            public String phoneNumber;
            public String remark;
            public String alias;
            public boolean isOnline;
        }
    }

    public static class Response extends CivilApiResponse {
        public GetGroupFriendsById.ResponseData data;

        @Override
        public void parseData(JSONObject dataJsonObject) {
            Gson gson = new Gson();
            try {
                // A JsonParseException is printed and swallowed; data then stays unassigned.
                data = gson.fromJson(dataJsonObject.toString(), GetGroupFriendsById.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

}
