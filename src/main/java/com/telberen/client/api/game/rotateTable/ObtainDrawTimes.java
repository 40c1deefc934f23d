/*
 * Sends type to the API named "game.rotateTable.ObtainDrawTimes" and reads leftDrawTimes from the
 * reply. build() serializes data with Gson when called and returns buildSaasApi's boolean.
 * createResponse() supplies the Response that parses the reply.
 */
package com.telberen.client.api.game.rotateTable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 获取抽奖次数
 */
public class ObtainDrawTimes extends SaasApiRequest {

	@Override
	public boolean build() {
        Gson gson = new Gson();
        String param = gson.toJson(data);
		boolean bo = buildSaasApi("game.rotateTable.ObtainDrawTimes", param, "217731");
		return bo;
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public ObtainDrawTimes.RequestData data = new ObtainDrawTimes.RequestData();
	
	public static class Response extends SaasApiResponse {
		
		public ObtainDrawTimes.ResponseData data;
		
		@Override
		public void parseData(JSONObject d) {
			Gson gson = new Gson();
			try {
                data = gson.fromJson(d.toString(), ObtainDrawTimes.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
		}
	}
	
	public static class RequestData {

        /**
         * Null by default and then omitted, so an unset request sends {}.
         */
        public String type;

		public RequestData() {
		}

	}
	
	public static class ResponseData {


        /**
         * Stays 0 if the reply lacks the key.
         */
        public long leftDrawTimes;



	}
}
