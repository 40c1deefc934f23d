/*
 * Creates a friend group: callers set data.groupName, build sends it as JSON under
 * "civil.friend.AddFriendGroup", and Response.parseData reads the reply into ResponseData, whose
 * groupId carries the returned value.
 */
package com.telberen.client.api.civil.friend;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class AddFriendGroup extends CivilApiRequest {
    public AddFriendGroup.RequestData data;
    public AddFriendGroup() {
        this.data = new AddFriendGroup.RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildCivilApi("civil.friend.AddFriendGroup", gson.toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new AddFriendGroup.Response();
    }

    public static class RequestData {
        public String groupName;
    }

    public static class ResponseData {
        /**
         * A long, so ids beyond int range parse intact; a reply without this key leaves it 0.
         */
        public long groupId;

    }

    public static class Response extends CivilApiResponse {
        public AddFriendGroup.ResponseData data;

        @Override
        public void parseData(JSONObject dataJsonObject) {
            Gson gson = new Gson();
            try {
                // On a JsonParseException only the trace is printed, so data remains unassigned.
                data = gson.fromJson(dataJsonObject.toString(), AddFriendGroup.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

}
