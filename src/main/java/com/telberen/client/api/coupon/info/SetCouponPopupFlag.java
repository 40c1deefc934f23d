/*
 * Sends a flag value for one chargeType to the coupon.info.SetCouponPopupFlag method. The reply is
 * parsed into a ResponseData that holds nothing beyond _nouse. build() serializes data with Gson
 * for buildSaasApi, and createResponse() supplies the parsing Response.
 */
package com.telberen.client.api.coupon.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

// 设置优惠提示弹出开关状态
public class SetCouponPopupFlag extends SaasApiRequest {

	/*
	 * 请求参数对应的类
	 */
	public static class RequestData {
        /**
         * Both are Strings, so Gson drops either one from the JSON when it is unset, rather than
         * sending null.
         */
        public String chargeType;
        public String flag;
	}
	
	
	/*
	 * 回应数据对应的类
	 */
	public static class ResponseData {
		public int _nouse;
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
                // A successful parse still sets data, with _nouse left at 0 unless the reply has
                // that key.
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
                "coupon.info.SetCouponPopupFlag",
                gson.toJson(this.data),
                "217731");
    }

    
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
