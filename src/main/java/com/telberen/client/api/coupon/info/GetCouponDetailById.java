/*
 * Fetches the details of one coupon, identified by couponId, from the
 * coupon.info.GetCouponDetailById method. build() serializes data with Gson and passes it to
 * buildSaasApi. Response.parseData binds the reply onto ResponseData, and Gson fills only those
 * fields whose names match reply keys exactly.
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

// 获取优惠券详情
public class GetCouponDetailById extends SaasApiRequest {

	/*
	 * 请求参数对应的类
	 */
	public static class RequestData {
		/**
		 * A long that Gson always writes, so an unset id is sent as 0.
		 */
		public long couponId;
	}
	
	
	/*
	 * 回应数据对应的类
	 */
	public static class ResponseData {
        public String getBeginTime;
        public String getEndTime;
        public String useBeginTime;
        public String useEndTime;
        public int    limitConditionType;
        public String moneyCondition;
        /**
         * Initialized empty, so a reply with no limitGoodsList or chargeType key leaves an empty
         * list rather than null. Gson keeps these initializers because the class has a no-argument
         * constructor.
         */
        public List<Long> limitGoodsList = new ArrayList<Long>();
        public List<String> chargeType = new ArrayList<String>();
        public String discountMoney;
        public String couponName;
        public String couponStatus;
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
                "coupon.info.GetCouponDetailById",
                gson.toJson(this.data),
                "217731");
    }

    
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
