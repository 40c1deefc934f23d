/*
 * Sends data.msgId to the API named "friend.manager.FriendMessageDelete" through buildSaasApi,
 * after build() serializes data with Gson. It reads the reply through the Response that
 * createResponse() supplies. The JSON string handed to buildSaasApi is fixed at the build() call.
 */
package com.telberen.client.api.friend.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 删除某一好友消息
 */
public class FriendMessageDelete extends SaasApiRequest {

	@Override
	public boolean build() {
        Gson gson = new Gson();
        String param = gson.toJson(data);
		boolean bo = buildSaasApi("friend.manager.FriendMessageDelete", param, "217731");
		return bo;
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public FriendMessageDelete.RequestData data = new FriendMessageDelete.RequestData();
	
	public static class Response extends SaasApiResponse {
		
		/**
		 * Null until parseData succeeds; a JsonParseException is only printed.
		 */
		public FriendMessageDelete.ResponseData data;
		
		@Override
		public void parseData(JSONObject d) {
			Gson gson = new Gson();
			try {
                data = gson.fromJson(d.toString(), FriendMessageDelete.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
		}
	}
	
	public static class RequestData {

		/**
		 * Always serialized; an unset request is {"msgId":0}.
		 */
		public long msgId;

		public RequestData() {
		}

	}
	
	public static class ResponseData {


        public int _nouse;



	}
}
