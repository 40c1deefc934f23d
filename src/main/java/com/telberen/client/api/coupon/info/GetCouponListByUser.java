/*
 * Pages through coupons via the coupon.info.GetCouponListByUser method, sending page, count and
 * couponType. build() serializes data with Gson for buildSaasApi. Response.parseData binds the
 * reply into popupFlag, couponCount and CouponListElement entries.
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

// 查询当前账户的优惠券
public class GetCouponListByUser extends SaasApiRequest {

	/*
	 * 请求参数对应的类
	 */
	public static class RequestData {
		/**
		 * All three ints are always sent; left unset, each goes out as 0, e.g.
		 * {"page":0,"count":0,"couponType":0}.
		 */
		public int page;
		public int count;
		public int couponType;
	}
	
	
	/*
	 * 回应数据对应的类
	 */
	public static class ResponseData {
        public static class CouponListElement {
            public String beginTime;
            public String couponName;
            public String endTime;
            public long couponId;
            /**
             * Empty by default, so an element without limitGoodsList or chargeType keys yields
             * empty lists.
             */
            public List<Long> limitGoodsList = new ArrayList<Long>();
            public int    limitConditionType;
            public List<String> chargeType = new ArrayList<String>();            
            public String discountMoney;
            public String moneyCondition;
            public String couponUserCode;
        }

        public String popupFlag;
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
                // A JsonParseException here, for example text such as "abc" where an int field
                // expects a number, is printed and leaves data unset.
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
                "coupon.info.GetCouponListByUser",
                gson.toJson(this.data),
                "217731");
    }

    
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
