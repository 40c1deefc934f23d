/*
 * Fetches the list of friend groups: the request carries only _nouse, build sends it under
 * "civil.friend.GetFriendGroupList", and Response.parseData maps the reply into ResponseData,
 * whose groups list holds each group's id, name, cover and isAuth flag.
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

public class GetFriendGroupList extends CivilApiRequest {
    public GetFriendGroupList.RequestData data;
    public GetFriendGroupList() {
        this.data = new GetFriendGroupList.RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildCivilApi("civil.friend.GetFriendGroupList", gson.toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetFriendGroupList.Response();
    }

    public static class RequestData {
        public int _nouse;
    }

    public static class ResponseData {
        /**
         * Gson builds ResponseData through its no-argument constructor, so a reply without a
         * groups key keeps this empty list instead of null.
         */
        public List<GroupsElement> groups = new ArrayList<GetFriendGroupList.ResponseData.GroupsElement>();
        public static class GroupsElement {
            public long groupId;
            public String groupName;
            public String groupCover;
            /**
             * Reads as false when missing from an element's JSON.
             */
            public boolean isAuth;
        }
    }

    public static class Response extends CivilApiResponse {
        public GetFriendGroupList.ResponseData data;

        @Override
        public void parseData(JSONObject dataJsonObject) {
            Gson gson = new Gson();
            try {
                // On parse failure data is left unassigned, so check it for null before reading
                // groups.
                data = gson.fromJson(dataJsonObject.toString(), GetFriendGroupList.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

}
