/*
 * Reads the popupFlag for one chargeType from the coupon.info.GetCouponPopupFlag method;
 * SetCouponPopupFlag sends a flag for a chargeType the same way. build() serializes data with Gson
 * for buildSaasApi, and Response.parseData binds the reply.
 */
package com.telberen.client.api.coupon.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

// 获取优惠提示弹出开关状态
public class GetCouponPopupFlag extends SaasApiRequest {

	/*
	 * 请求参数对应的类
	 */
	public static class RequestData {
        /**
         * Null unless set, in which case Gson sends {} with no chargeType.
         */
        public String chargeType;
	}
	
	
	/*
	 * 回应数据对应的类
	 */
	public static class ResponseData {
        public String popupFlag;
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
                // popupFlag stays null when the reply lacks that key.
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
                "coupon.info.GetCouponPopupFlag",
                gson.toJson(this.data),
                "217731");
    }

    
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
