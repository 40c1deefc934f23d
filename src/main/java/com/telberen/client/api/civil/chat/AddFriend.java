/*
 * Sends a single username to the civil API method civil.chat.AddFriend, and the reply type holds
 * only _nouse. build passes the Gson JSON of data to buildCivilApi. createResponse returns the
 * Response whose parseData decodes the reply.
 */
package com.telberen.client.api.civil.chat;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class AddFriend extends CivilApiRequest {
    // 请求参数
    public RequestData data;

    public static class RequestData {
        /**
         * Gson skips a null username, so the body is then {}.
         */
        public String username;
    }

    // 请求返回参数
    public static class ResponseData {
        public int _nouse;
    }

    public AddFriend() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildCivilApi("civil.chat.AddFriend",
                new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new AddFriend.Response();
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // Unknown keys in the reply are ignored. A parse failure is printed and data is
                // left unchanged.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
