/*
 * Sends a type and a list of goodsId and num pairs to the coupon.info.GetValidCouponList method.
 * The reply is split into canUseList and cannotUseList, each bound by Gson from keys of the same
 * names. The caller fills data before build(), which serializes it at that moment.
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

// 查询可用优惠券列表
public class GetValidCouponList extends SaasApiRequest {

	/*
	 * 请求参数对应的类
	 */
	public static class RequestData {
        /**
         * One goods line; both fields are primitives, so an element added without values is sent
         * as {"num":0,"goodsId":0}.
         */
        public static class GoodsListElement {
            public int num;
            public long goodsId;
        }

        public String type;
        public List<GoodsListElement> goodsList = new ArrayList<GoodsListElement>();
	}
	
	/*
	 * 回应数据对应的类
	 */
	public static class ResponseData {
        public static class CanUseListElement {
            public String beginTime;
            public String endTime;
            public String moneyCondition;
            public long couponId;
            public int limitConditionType;
            public String discountMoney;
            public String couponName;
            public String couponUserCode;
        }

        public static class CannotUseListElement {
            public String beginTime;
            public String endTime;
            public String moneyCondition;
            /**
             * Unlike CanUseListElement.couponId, this is a String; Gson reads a JSON number here
             * as its text, e.g. 42 becomes "42".
             */
            public String couponId;
            public int limitConditionType;
            public String discountMoney;
            public String couponName;
            public String couponUserCode;
        }

        /**
         * Both lists start empty, so a reply missing either key leaves that list empty rather than
         * null.
         */
        public List<CanUseListElement> canUseList = new ArrayList<CanUseListElement>();
        public List<CannotUseListElement> cannotUseList = new ArrayList<CannotUseListElement>();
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
                "coupon.info.GetValidCouponList",
                gson.toJson(this.data),
                "217731");
    }

    
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
