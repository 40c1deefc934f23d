/*
 * Sends a list of user ids to the API named "friend.manager.FriendListGet" and maps the reply into
 * FriendListElement objects. build() serializes data with Gson when called. createResponse()
 * supplies the Response, whose parseData converts the reply to text and lets Gson fill
 * ResponseData.
 */
package com.telberen.client.api.friend.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 好友列表详情
 */
public class FriendListGet extends SaasApiRequest {

	@Override
	public boolean build() {
        Gson gson = new Gson();
        String param = gson.toJson(data);
		boolean bo = buildSaasApi("friend.manager.FriendListGet", param, "217731");
		return bo;
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public FriendListGet.RequestData data = new FriendListGet.RequestData();
	
	public static class Response extends SaasApiResponse {
		
		public FriendListGet.ResponseData data;
		
		@Override
		public void parseData(JSONObject d) {
			Gson gson = new Gson();
			try {
                data = gson.fromJson(d.toString(), FriendListGet.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
		}
	}
	
	public static class RequestData {

		/**
		 * Gson writes every element, so adding 7 and 9 sends {"userId":[7,9]}, and an untouched
		 * list sends {"userId":[]}.
		 */
		public java.util.List<Long> userId = new java.util.ArrayList<Long>();

		public RequestData() {
		}

	}
	
	public static class ResponseData {

        /**
         * Gson builds ResponseData through its no-argument constructor, so this initializer runs
         * and a reply without a friendList key yields an empty list, not null.
         */
        public java.util.List<FriendListElement> friendList = new java.util.ArrayList<FriendListElement>();

		public ResponseData() {
		}

		public static class FriendListElement {

            public long userId;
            public String nickname;
            public String userIcon;
            public String account;
            public String remark;
            public String alias;

            public FriendListElement() {
            }

		}

	}
}
