/*
 * Queries coupons for a deviceId, channelId and list of charge types through the
 * coupon.info.GetCouponListByServices method. build() serializes data, including the chargeTypes
 * list, with Gson for buildSaasApi. Response.parseData binds the reply into a couponCount and a
 * list of CouponListElement entries.
 */
package com.telberen.client.api.coupon.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

// 按服务查询优惠券列表
public class GetCouponListByServices extends SaasApiRequest {

	/*
	 * 请求参数对应的类
	 */
	public static class RequestData {
        public String deviceId;
        public String channelId;
        /**
         * Starts empty, so an unfilled list is sent as [] rather than omitted; add charge types
         * before calling build().
         */
        public List<String> chargeTypes = new ArrayList<String>();
	}
	
	
	/*
	 * 回应数据对应的类
	 */
	public static class ResponseData {
	    /**
	     * Describes one entry of couponList; Gson builds each element with its own empty lists
	     * before filling the matching keys.
	     */
	    public static class CouponListElement {
	        public String couponName;
	        public String endTime;
	        public String couponUserCode;
	        public long couponId;
	        public List<Long> limitGoodsList = new ArrayList<Long>();
	        public String beginTime;
	        public int limitConditionType;
	        public List<String> chargeType = new ArrayList<String>();
	        public String discountMoney;
	        public String moneyCondition;
	    }

	    /**
	     * Taken from the reply as given; nothing here compares it with couponList.size().
	     */
	    public int couponCount;
	    public List<CouponListElement> couponList = new ArrayList<CouponListElement>();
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
                "coupon.info.GetCouponListByServices",
                gson.toJson(this.data),
                "217731");
    }

    
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
