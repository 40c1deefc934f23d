/*
 * Calls the API named "game.rotateTable.GetSignInInfo" with a request that carries no value set by
 * the caller, and maps the reply onto four booleans and a long in ResponseData. build() serializes
 * data with Gson and returns buildSaasApi's boolean. createResponse() supplies the Response whose
 * parseData fills data.
 */
package com.telberen.client.api.game.rotateTable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 查询是否签到成功
 */
public class GetSignInInfo extends SaasApiRequest {

	@Override
	public boolean build() {
        Gson gson = new Gson();
        String param = gson.toJson(data);
		boolean bo = buildSaasApi("game.rotateTable.GetSignInInfo", param, "217731");
		return bo;
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public GetSignInInfo.RequestData data = new GetSignInInfo.RequestData();
	
	public static class Response extends SaasApiResponse {
		
		public GetSignInInfo.ResponseData data;
		
		@Override
		public void parseData(JSONObject d) {
			Gson gson = new Gson();
			try {
                data = gson.fromJson(d.toString(), GetSignInInfo.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
		}
	}
	
	public static class RequestData {


        /**
         * Gson writes it as {"_nouse":0} on every call.
         */
        public int _nouse;



	}
	
	/**
	 * Keys absent from the reply leave the booleans false and the count 0, so a missing key cannot
	 * be told apart from a false or zero value.
	 */
	public static class ResponseData {


        /**
         * 是否已开启提醒
         */
        public boolean reminderSwitch;
        /**
         * 今天是否签到
         */
        public boolean signIn;
        /**
         * 是否已经分享
         */
        public boolean shared;
        /**
         * 是否已经发布
         */
        public boolean published;
        /**
         * 本周连续签到天数
         */
        public long weeklyContinuousDay;



	}
}
