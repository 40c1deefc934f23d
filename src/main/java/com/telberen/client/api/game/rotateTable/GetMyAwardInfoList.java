/*
 * Calls the API named "game.rotateTable.GetMyAwardInfoList" and maps the reply into a list of
 * AwardInfoListElement records, each with a long id, an int price and string fields. build()
 * serializes data with Gson and returns buildSaasApi's boolean. The Response from createResponse()
 * converts the reply JSONObject to text and lets Gson fill ResponseData, printing and swallowing
 * any JsonParseException.
 */
package com.telberen.client.api.game.rotateTable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 获取可用奖品列表
 */
public class GetMyAwardInfoList extends SaasApiRequest {

	@Override
	public boolean build() {
        Gson gson = new Gson();
        String param = gson.toJson(data);
		boolean bo = buildSaasApi("game.rotateTable.GetMyAwardInfoList", param, "217731");
		return bo;
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public GetMyAwardInfoList.RequestData data = new GetMyAwardInfoList.RequestData();
	
	public static class Response extends SaasApiResponse {
		
		public GetMyAwardInfoList.ResponseData data;
		
		@Override
		public void parseData(JSONObject d) {
			Gson gson = new Gson();
			try {
                data = gson.fromJson(d.toString(), GetMyAwardInfoList.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
		}
	}
	
	public static class RequestData {


        /**
         * The sole field, so every request sends {"_nouse":0}.
         */
        public int _nouse;



	}
	
	public static class ResponseData {

        /**
         * Starts empty, so a reply without awardInfoList gives an empty list, not null.
         */
        public java.util.List<AwardInfoListElement> awardInfoList = new java.util.ArrayList<AwardInfoListElement>();

		public ResponseData() {
		}

		public static class AwardInfoListElement {

            public long id;
            /**
             * 奖品名称
             */
            public String name;
            /**
             * 剩余天数
             */
            public String leftDays;
            /**
             * 优惠券url
             */
            public String couponUrl;
            public String url;
            /**
             * 领取状态
             */
            public String status;
            /**
             * 收货人
             */
            public String userName;
            /**
             * 联系方式
             */
            public String contactInfo;
            /**
             * 奖品类型
             */
            public String type;
            /**
             * String fields absent from a reply stay null, while id and price fall back to 0.
             */
            public String address;
            /**
             * 详细收货地址
             */
            public String detailAddress;
            /**
             * A fractional reply value such as 9.5 makes Gson throw, and parseData catches it, so
             * data stays null rather than only this field being skipped.
             */
            public int price;
            /**
             * 剩余可用时间
             */
            public String endTime;

            public AwardInfoListElement() {
            }

		}

	}
}
