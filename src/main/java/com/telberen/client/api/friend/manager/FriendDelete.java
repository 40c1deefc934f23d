/*
 * Sends data.userId to the API named "friend.manager.FriendDelete". build() serializes data with
 * Gson and passes the JSON, plus the fixed "217731" argument, to buildSaasApi, returning its
 * boolean. createResponse() supplies the Response that parseData fills from the reply.
 */
package com.telberen.client.api.friend.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 删除好友接口
 */
public class FriendDelete extends SaasApiRequest {

	@Override
	public boolean build() {
        Gson gson = new Gson();
        String param = gson.toJson(data);
		boolean bo = buildSaasApi("friend.manager.FriendDelete", param, "217731");
		return bo;
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public FriendDelete.RequestData data = new FriendDelete.RequestData();
	
	public static class Response extends SaasApiResponse {
		
		public FriendDelete.ResponseData data;
		
		@Override
		public void parseData(JSONObject d) {
			Gson gson = new Gson();
			try {
                // A JsonParseException is printed and dropped, so data on a fresh Response stays
                // null.
                data = gson.fromJson(d.toString(), FriendDelete.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
		}
	}
	
	public static class RequestData {

		/**
		 * A primitive, so Gson always writes it; left unset, the request is {"userId":0}.
		 */
		public long userId;

		public RequestData() {
		}

	}
	
	public static class ResponseData {


        public int _nouse;



	}
}
