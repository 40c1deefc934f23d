/*
 * Sends a userId and an accept flag to the civil API method civil.chat.AcceptFriendPlus, and the
 * reply type holds only _nouse. build returns buildCivilApi's result for the Gson JSON of data.
 * createResponse supplies the Response that parseData fills.
 */
package com.telberen.client.api.civil.chat;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class AcceptFriendPlus extends CivilApiRequest {
    // 请求参数
    public RequestData data;

    public static class RequestData {
        /**
         * This identifies the other user by userId, where AcceptFriend uses username.
         */
        public String userId;
        /**
         * Being a primitive, accept is always serialized, as false unless it is set.
         */
        public boolean accept;
    }

    // 请求返回参数
    public static class ResponseData {
        public int _nouse;
    }

    public AcceptFriendPlus() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildCivilApi("civil.chat.AcceptFriendPlus",
                new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new AcceptFriendPlus.Response();
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // A JsonParseException is only printed, so data stays null if the first parse
                // fails.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
