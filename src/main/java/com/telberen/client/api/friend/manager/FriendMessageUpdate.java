/*
 * Sends msgId and action to the API named "friend.manager.FriendMessageUpdate". build() serializes
 * data with Gson and returns buildSaasApi's boolean. createResponse() gives the Response whose
 * parseData maps the reply onto ResponseData.
 */
package com.telberen.client.api.friend.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 更新好友消息状态
 */
public class FriendMessageUpdate extends SaasApiRequest {

	@Override
	public boolean build() {
        Gson gson = new Gson();
        String param = gson.toJson(data);
		boolean bo = buildSaasApi("friend.manager.FriendMessageUpdate", param, "217731");
		return bo;
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public FriendMessageUpdate.RequestData data = new FriendMessageUpdate.RequestData();
	
	public static class Response extends SaasApiResponse {
		
		public FriendMessageUpdate.ResponseData data;
		
		@Override
		public void parseData(JSONObject d) {
			Gson gson = new Gson();
			try {
                // Any JsonParseException is printed and swallowed, and data then keeps its
                // previous value.
                data = gson.fromJson(d.toString(), FriendMessageUpdate.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
		}
	}
	
	public static class RequestData {

		public long msgId;

		/**
		 * Gson omits it while null, so setting only msgId to 3 sends {"msgId":3}.
		 */
		public String action;

		public RequestData() {
		}

	}
	
	public static class ResponseData {


        public int _nouse;



	}
}
