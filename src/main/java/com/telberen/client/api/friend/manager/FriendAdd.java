/*
 * Sends the account field to the remote API named "friend.manager.FriendAdd". build() serializes
 * data with Gson at the moment it is called and returns whatever buildSaasApi reports, so data
 * must be filled first. createResponse() gives the caller a fresh Response, whose parseData turns
 * the reply JSONObject back into text and maps it onto ResponseData.
 */
package com.telberen.client.api.friend.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 添加好友
 */
public class FriendAdd extends SaasApiRequest {

	@Override
	public boolean build() {
        Gson gson = new Gson();
        String param = gson.toJson(data);
		boolean bo = buildSaasApi("friend.manager.FriendAdd", param, "217731");
		return bo;
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public FriendAdd.RequestData data = new FriendAdd.RequestData();
	
	public static class Response extends SaasApiResponse {
		
		public FriendAdd.ResponseData data;
		
		@Override
		public void parseData(JSONObject d) {
			Gson gson = new Gson();
			try {
                data = gson.fromJson(d.toString(), FriendAdd.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
		}
	}
	
	public static class RequestData {

		/**
		 * Gson leaves a null account out, so an unset request serializes as {}.
		 */
		public String account;

		public RequestData() {
		}

	}
	
	public static class ResponseData {


        public int _nouse;



	}
}
