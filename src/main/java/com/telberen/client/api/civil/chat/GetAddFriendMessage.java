/*
 * Sends msgId, count and mode to civil.chat.GetAddFriendMessage. It receives messages that name
 * the initiator and acceptor by username, with an original and a last time, a status number, and
 * the initiator's nickname and icon. build passes the Gson JSON of data to buildCivilApi, and the
 * Response from createResponse decodes the reply in parseData.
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

public class GetAddFriendMessage extends CivilApiRequest {
    // 请求参数
    public RequestData data;

    public static class RequestData {
        public long msgId;
        public int count;
        /**
         * All three fields are primitives, so a fresh request sends msgId, count and mode all as
         * 0.
         */
        public int mode;
    }

    // 请求返回参数
    public static class ResponseData {
        public List<MessagesElement> messages;

        public ResponseData() {
            // Gson constructs ResponseData with this, so a missing messages key yields an empty
            // list.
            messages = new ArrayList<MessagesElement>();
        }

        public static class MessagesElement {
            public long msgId;
            public String initiatorUsername;
            public String acceptUsername;
            public long originalTime;
            public long lastTime;
            public int status;
            public InitiatorInfo initiatorInfo;

            public MessagesElement() {
                // Gson uses this no-args constructor for each element too, so an element without
                // initiatorInfo keeps an InitiatorInfo whose nickname and userIcon are null.
                initiatorInfo = new InitiatorInfo();
            }
            public static class InitiatorInfo {
                public String nickname;
                public String userIcon;
            }
        }
    }

    public GetAddFriendMessage() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildCivilApi("civil.chat.GetAddFriendMessage",
                new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetAddFriendMessage.Response();
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // Nested objects are mapped to MessagesElement and InitiatorInfo by field name. A
                // JsonParseException is printed and data keeps its prior value.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
