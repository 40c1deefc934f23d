/*
 * Calls the API named "game.rotateTable.GetAwardRankList" and maps its reply into a list of
 * AwardRankListElement objects, each holding rankNum, phone and totalPrice. build() serializes
 * data with Gson and returns buildSaasApi's boolean. createResponse() supplies the Response whose
 * parseData does the mapping.
 */
package com.telberen.client.api.game.rotateTable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetAwardRankList extends SaasApiRequest {

	@Override
	public boolean build() {
        Gson gson = new Gson();
        String param = gson.toJson(data);
		boolean bo = buildSaasApi("game.rotateTable.GetAwardRankList", param, "217731");
		return bo;
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public GetAwardRankList.RequestData data = new GetAwardRankList.RequestData();
	
	public static class Response extends SaasApiResponse {
		
		public GetAwardRankList.ResponseData data;
		
		@Override
		public void parseData(JSONObject d) {
			Gson gson = new Gson();
			try {
                data = gson.fromJson(d.toString(), GetAwardRankList.ResponseData.class);
            } catch (JsonParseException e) {
                // Parse failures are only printed, and data stays null on a fresh Response.
                e.printStackTrace();
            }
		}
	}
	
	public static class RequestData {


        /**
         * The only field, so the request JSON is always {"_nouse":0}.
         */
        public int _nouse;



	}
	
	public static class ResponseData {

        /**
         * Left empty rather than null when the reply has no awardRankList key.
         */
        public java.util.List<AwardRankListElement> awardRankList = new java.util.ArrayList<AwardRankListElement>();

		public ResponseData() {
		}

		public static class AwardRankListElement {

            public int rankNum;
            public String phone;
            public String totalPrice;

            public AwardRankListElement() {
            }

		}

	}
}
