/*
 * Sends one msgId to the civil API method civil.chat.DeleteAddFriendMessage, and the reply type
 * holds only _nouse. build returns buildCivilApi's result for the Gson JSON of data.
 * createResponse supplies the Response whose parseData decodes the reply.
 */
package com.telberen.client.api.civil.chat;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class DeleteAddFriendMessage extends CivilApiRequest {
    // 请求参数
    public RequestData data;

    public static class RequestData {
        /**
         * msgId is a primitive long, so it is always serialized; left unset, the body is
         * {"msgId":0}.
         */
        public long msgId;
    }

    // 请求返回参数
    public static class ResponseData {
        public int _nouse;
    }

    public DeleteAddFriendMessage() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildCivilApi("civil.chat.DeleteAddFriendMessage",
                new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new DeleteAddFriendMessage.Response();
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // Parse failures are printed only, leaving data null after a failed first parse.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
