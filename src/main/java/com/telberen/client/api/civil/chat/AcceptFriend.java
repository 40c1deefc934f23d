/*
 * Sends a username and an accept flag to the civil API method civil.chat.AcceptFriend, and the
 * reply type carries only _nouse. build gives buildCivilApi the Gson JSON of data. createResponse
 * returns the Response whose parseData decodes the reply.
 */
package com.telberen.client.api.civil.chat;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class AcceptFriend extends CivilApiRequest {
    // 请求参数
    public RequestData data;

    public static class RequestData {
        public String username;
        /**
         * accept defaults to false and, being a primitive, is always written, so an untouched
         * request sends "accept":false.
         */
        public boolean accept;
    }

    // 请求返回参数
    public static class ResponseData {
        public int _nouse;
    }

    public AcceptFriend() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildCivilApi("civil.chat.AcceptFriend",
                new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new AcceptFriend.Response();
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // A malformed reply is printed, and data keeps its previous value, which is null
                // on a first parse.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
