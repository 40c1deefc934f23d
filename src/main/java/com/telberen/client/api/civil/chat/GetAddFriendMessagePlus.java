/*
 * Sends msgId, count and mode to civil.chat.GetAddFriendMessagePlus. It receives messages that
 * name the initiator and acceptor by user id, with an original and a last time, a status number,
 * and the initiator's nickname and icon. build hands the Gson JSON of data to buildCivilApi, and
 * parseData on the Response from createResponse decodes the reply.
 */
package com.telberen.client.api.civil.chat;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetAddFriendMessagePlus extends CivilApiRequest {
    // 请求参数
    public RequestData data;

    public static class RequestData {
        public long msgId;
        public int count;
        /**
         * These primitives are always serialized, so a request left untouched sends msgId, count
         * and mode as 0.
         */
        public int mode;
    }

    // 请求返回参数
    public static class ResponseData {
        public List<MessagesElement> messages;

        public ResponseData() {
            // This no-args constructor runs when Gson decodes, so the list is empty rather than
            // null if messages is absent.
            messages = new ArrayList<MessagesElement>();
        }

        public static class MessagesElement {
            public long msgId;
            /**
             * These elements carry initiatorUserId and acceptUserId, where GetAddFriendMessage
             * carries usernames.
             */
            public String initiatorUserId;
            public String acceptUserId;
            public long originalTime;
            public long lastTime;
            public int status;
            public InitiatorInfo initiatorInfo;

            public MessagesElement() {
                // Because Gson calls this constructor, initiatorInfo is non-null even when the
                // element has no such key, though its strings are then null.
                initiatorInfo = new InitiatorInfo();
            }
            public static class InitiatorInfo {
                public String nickname;
                public String userIcon;
            }
        }
    }

    public GetAddFriendMessagePlus() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildCivilApi("civil.chat.GetAddFriendMessagePlus",
                new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetAddFriendMessagePlus.Response();
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // A JsonParseException is printed and data is left unchanged.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
