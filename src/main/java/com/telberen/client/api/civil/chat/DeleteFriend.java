/*
 * Sends a username to the civil API method civil.chat.DeleteFriend, and the reply type holds only
 * _nouse. build passes the Gson JSON of data to buildCivilApi. createResponse returns the Response
 * whose parseData decodes it.
 */
package com.telberen.client.api.civil.chat;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class DeleteFriend extends CivilApiRequest {
    // 请求参数
    public RequestData data;

    public static class RequestData {
        /**
         * A null username is dropped by Gson, which leaves an empty {} body.
         */
        public String username;
    }

    // 请求返回参数
    public static class ResponseData {
        public int _nouse;
    }

    public DeleteFriend() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildCivilApi("civil.chat.DeleteFriend",
                new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new DeleteFriend.Response();
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // Keys other than _nouse are ignored. Malformed JSON is printed and data stays as
                // before.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
