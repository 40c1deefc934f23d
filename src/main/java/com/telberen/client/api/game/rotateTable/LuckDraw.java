/*
 * Sends an id to the API named "game.rotateTable.LuckDraw" and maps the reply onto leftDrawTimes,
 * id, type, url, price, name and areaNum. build() serializes data with Gson and returns
 * buildSaasApi's boolean. createResponse() supplies the Response whose parseData fills data.
 */
package com.telberen.client.api.game.rotateTable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 抽奖接口
 */
public class LuckDraw extends SaasApiRequest {

	@Override
	public boolean build() {
        Gson gson = new Gson();
        String param = gson.toJson(data);
		boolean bo = buildSaasApi("game.rotateTable.LuckDraw", param, "217731");
		return bo;
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public LuckDraw.RequestData data = new LuckDraw.RequestData();
	
	public static class Response extends SaasApiResponse {
		
		public LuckDraw.ResponseData data;
		
		@Override
		public void parseData(JSONObject d) {
			Gson gson = new Gson();
			try {
                data = gson.fromJson(d.toString(), LuckDraw.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
		}
	}
	
	public static class RequestData {

        /**
         * Gson skips it while null, so an unset request sends {}.
         */
        public String id;

		public RequestData() {
		}

	}
	
	public static class ResponseData {


        /**
         * Missing numeric keys leave 0 here and in price and areaNum, while missing strings stay
         * null.
         */
        public long leftDrawTimes;
        public String id;
        public String type;
        public String url;
        public int price;
        public String name;
        public int areaNum;



	}
}
