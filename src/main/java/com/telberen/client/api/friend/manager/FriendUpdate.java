/*
 * Sends userId, remark and alias to the API named "friend.manager.FriendUpdate". build()
 * serializes data with Gson at call time and returns buildSaasApi's result, while createResponse()
 * supplies the Response that parses the reply.
 */
package com.telberen.client.api.friend.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 更新好友信息
 */
public class FriendUpdate extends SaasApiRequest {

	@Override
	public boolean build() {
        Gson gson = new Gson();
        String param = gson.toJson(data);
		boolean bo = buildSaasApi("friend.manager.FriendUpdate", param, "217731");
		return bo;
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public FriendUpdate.RequestData data = new FriendUpdate.RequestData();
	
	public static class Response extends SaasApiResponse {
		
		public FriendUpdate.ResponseData data;
		
		@Override
		public void parseData(JSONObject d) {
			Gson gson = new Gson();
			try {
                // Only JsonParseException is caught; a NullPointerException from a null d passes
                // through.
                data = gson.fromJson(d.toString(), FriendUpdate.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
		}
	}
	
	public static class RequestData {

		public long userId;
        /**
         * 备注
         */
		public String remark;

		/**
		 * Gson leaves out null strings, so userId 5 with only remark "x" sends
		 * {"userId":5,"remark":"x"}.
		 */
		public String alias;

		public RequestData() {
		}

	}
	
	public static class ResponseData {


        public int _nouse;



	}
}
