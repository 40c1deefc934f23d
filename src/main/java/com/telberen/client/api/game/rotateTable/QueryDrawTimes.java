/*
 * Calls the API named "game.rotateTable.QueryDrawTimes" and reads leftDrawTimes from the reply.
 * build() serializes data with Gson and returns buildSaasApi's boolean. The Response from
 * createResponse() converts the reply JSONObject to text and lets Gson fill ResponseData.
 */
package com.telberen.client.api.game.rotateTable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 返回剩余抽奖次数
 */
public class QueryDrawTimes extends SaasApiRequest {

	@Override
	public boolean build() {
        Gson gson = new Gson();
        String param = gson.toJson(data);
		boolean bo = buildSaasApi("game.rotateTable.QueryDrawTimes", param, "217731");
		return bo;
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public QueryDrawTimes.RequestData data = new QueryDrawTimes.RequestData();
	
	public static class Response extends SaasApiResponse {
		
		public QueryDrawTimes.ResponseData data;
		
		@Override
		public void parseData(JSONObject d) {
			Gson gson = new Gson();
			try {
                data = gson.fromJson(d.toString(), QueryDrawTimes.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
		}
	}
	
	public static class RequestData {


        /**
         * The only field, so the request is always {"_nouse":0}.
         */
        public int _nouse;



	}
	
	public static class ResponseData {


        /**
         * Left 0 when the key is absent.
         */
        public long leftDrawTimes;



	}
}
