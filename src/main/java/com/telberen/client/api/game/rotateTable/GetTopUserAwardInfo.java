/*
 * Sends rankNum to the API named "game.rotateTable.GetTopUserAwardInfo" and maps the reply into
 * phone, totalPrice and a list of PrizeListElement entries. build() serializes data with Gson at
 * call time and returns buildSaasApi's boolean. createResponse() supplies the Response that parses
 * the reply.
 */
package com.telberen.client.api.game.rotateTable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 获取排名信息
 */
public class GetTopUserAwardInfo extends SaasApiRequest {

	@Override
	public boolean build() {
        Gson gson = new Gson();
        String param = gson.toJson(data);
		boolean bo = buildSaasApi("game.rotateTable.GetTopUserAwardInfo", param, "217731");
		return bo;
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public GetTopUserAwardInfo.RequestData data = new GetTopUserAwardInfo.RequestData();
	
	public static class Response extends SaasApiResponse {
		
		public GetTopUserAwardInfo.ResponseData data;
		
		@Override
		public void parseData(JSONObject d) {
			Gson gson = new Gson();
			try {
                data = gson.fromJson(d.toString(), GetTopUserAwardInfo.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
		}
	}
	
	public static class RequestData {


        /**
         * Java's default constructor leaves it 0, which Gson still sends as {"rankNum":0}, so set
         * it before build().
         */
        public int rankNum;



	}
	
	public static class ResponseData {


        public String phone;
        public String totalPrice;

        /**
         * Empty rather than null when the reply has no prizeList key.
         */
        public java.util.List<PrizeListElement> prizeList = new java.util.ArrayList<PrizeListElement>();

		public ResponseData() {
		}

		public static class PrizeListElement {

            public String name;
            public String url;
            public int price;

            public PrizeListElement() {
            }

		}

	}
}
