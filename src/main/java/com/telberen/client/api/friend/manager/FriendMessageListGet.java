/*
 * Sends msgId and count to the API named "friend.manager.FriendMessageListGet", serializing data
 * with Gson in build() and returning buildSaasApi's result. The Response from createResponse()
 * receives the reply as a JSONObject, turns it back into text and lets Gson fill a list of
 * MessageListElement objects.
 */
package com.telberen.client.api.friend.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 获取好友消息列表
 */
public class FriendMessageListGet extends SaasApiRequest {

	@Override
	public boolean build() {
        Gson gson = new Gson();
        String param = gson.toJson(data);
		boolean bo = buildSaasApi("friend.manager.FriendMessageListGet", param, "217731");
		return bo;
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public FriendMessageListGet.RequestData data = new FriendMessageListGet.RequestData();
	
	public static class Response extends SaasApiResponse {
		
		public FriendMessageListGet.ResponseData data;
		
		@Override
		public void parseData(JSONObject d) {
			Gson gson = new Gson();
			try {
                data = gson.fromJson(d.toString(), FriendMessageListGet.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
		}
	}
	
	public static class RequestData {

		/**
		 * Both fields are primitives, so an untouched request still sends {"msgId":0,"count":0}.
		 */
		public long msgId;
		public int count;

		public RequestData() {
		}

	}
	
	public static class ResponseData {

        /**
         * Starts empty, so a reply lacking messageList leaves an empty list; Gson ignores reply
         * keys with no matching field.
         */
        public java.util.List<MessageListElement> messageList = new java.util.ArrayList<MessageListElement>();

		public ResponseData() {
		}

		public static class MessageListElement {

            /**
             * A non-integer reply value here, such as 1.5, makes Gson throw a JsonSyntaxException,
             * which parseData catches as a JsonParseException, leaving data null.
             */
            public long msgId;
            /**
             * 用户id
             */
            public long userId;
            /**
             * 用户昵称
             */
            public String nickname;
            /**
             * 用户头像
             */
            public String userIcon;
            /**
             * 状态
             */
            public int status;
            /**
             * 请求好友的时间
             */
            public long time;

            public MessageListElement() {
            }

		}

	}
}
