/*
 * Sends an id with address and contact strings to the API named "game.rotateTable.ObtainPrize" and
 * reads couponUrl from the reply. build() serializes data with Gson and returns buildSaasApi's
 * boolean. createResponse() supplies the Response whose parseData fills data.
 */
package com.telberen.client.api.game.rotateTable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 获取奖品
 */
public class ObtainPrize extends SaasApiRequest {

	@Override
	public boolean build() {
        Gson gson = new Gson();
        String param = gson.toJson(data);
		boolean bo = buildSaasApi("game.rotateTable.ObtainPrize", param, "217731");
		return bo;
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public ObtainPrize.RequestData data = new ObtainPrize.RequestData();
	
	public static class Response extends SaasApiResponse {
		
		public ObtainPrize.ResponseData data;
		
		@Override
		public void parseData(JSONObject d) {
			Gson gson = new Gson();
			try {
                data = gson.fromJson(d.toString(), ObtainPrize.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
		}
	}
	
	public static class RequestData {

        /**
         * Always sent, even as 0, while the string fields below are dropped while null, so id 4
         * with only type "a" sends {"id":4,"type":"a"}.
         */
        public long id;
        public String address;
        public String userName;
        public String contactInfo;
        public String detailAddress;
        public String type;

		public RequestData() {
		}

	}
	
	public static class ResponseData {


        public String couponUrl;



	}
}
