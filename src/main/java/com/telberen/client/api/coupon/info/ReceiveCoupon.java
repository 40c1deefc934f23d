/*
 * Sends a couponId to the coupon.info.ReceiveCoupon method and reads back a couponUserCode.
 * build() serializes data with Gson for buildSaasApi, and Response.parseData binds the reply onto
 * ResponseData. couponUserCode also appears on the coupon entries that the list queries return.
 */
package com.telberen.client.api.coupon.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

// 领取优惠券
public class ReceiveCoupon extends SaasApiRequest {

	/*
	 * 请求参数对应的类
	 */
	public static class RequestData {
		/**
		 * Sent as 0 if never set, since Gson always writes primitive fields.
		 */
		public long couponId;
	}
	
	
	/*
	 * 回应数据对应的类
	 */
	public static class ResponseData {
		public String couponUserCode;
	}
	
	/*
	 * 回应类
	 */
	public static class Response extends SaasApiResponse {
		
        /*
         * 返回参数
         */
        public ResponseData data;

        
        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // A reply without couponUserCode leaves it null.
                this.data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
	}
	
	
    public RequestData data = new RequestData();

    
    @Override
    public boolean build() {        
        Gson gson = new Gson();
        return buildSaasApi(
                "coupon.info.ReceiveCoupon",
                gson.toJson(this.data),
                "217731");
    }

    
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
