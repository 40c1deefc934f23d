/*
 * Requests ecorder.coupon.GetUserUpdateTime with a placeholder body and parses the reply into a
 * url and an updateTime, using build() to serialize and the Response from createResponse() to fill
 * data.
 */
package com.telberen.client.api.ecorder.coupon;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/*
获取优惠卡更新时间
*/
public class GetUserUpdateTime extends SaasApiRequest {
	
	public static class RequestData {
		public int _nouse;
	}
	public static class ResponseData {
		public String url;
		/**
		 * A missing updateTime key leaves 0, and a string that is not a number makes parsing fail,
		 * so data stays null.
		 */
		public long updateTime;
	}

	public static class Response extends SaasApiResponse {
		
		@Override
		public void parseData(JSONObject data) {
			Gson gson = new Gson();
			try {
				this.data = gson.fromJson(data.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
		
		public ResponseData data;
	}
	
	public GetUserUpdateTime() {
	}
	
	@Override
	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("ecorder.coupon.GetUserUpdateTime", gson.toJson(this.data), "217731");
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response(); 
	}
	
	public RequestData data = new RequestData();
}
