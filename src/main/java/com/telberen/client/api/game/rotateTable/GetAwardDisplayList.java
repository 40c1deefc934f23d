/*
 * Sends start and count to the API named "game.rotateTable.GetAwardDisplayList" and maps the reply
 * into todayAwardNum plus a list of AwardDisplayListElement objects. build() serializes data with
 * Gson at that moment, so it must run after data is filled. createResponse() supplies the Response
 * that parses the reply.
 */
package com.telberen.client.api.game.rotateTable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetAwardDisplayList extends SaasApiRequest {

	@Override
	public boolean build() {
        Gson gson = new Gson();
        String param = gson.toJson(data);
		boolean bo = buildSaasApi("game.rotateTable.GetAwardDisplayList", param, "217731");
		return bo;
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public GetAwardDisplayList.RequestData data = new GetAwardDisplayList.RequestData();
	
	public static class Response extends SaasApiResponse {
		
		public GetAwardDisplayList.ResponseData data;
		
		@Override
		public void parseData(JSONObject d) {
			Gson gson = new Gson();
			try {
                data = gson.fromJson(d.toString(), GetAwardDisplayList.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
		}
	}
	
	public static class RequestData {

		/**
		 * Both primitives are always serialized, so start 20 with count 10 gives
		 * {"start":20,"count":10}.
		 */
		public long start;

		public int count;

		public RequestData() {
		}

	}
	
	public static class ResponseData {

        public String todayAwardNum;

        /**
         * Gson runs the no-argument constructor, so a reply without this key yields an empty list.
         */
        public java.util.List<AwardDisplayListElement> awardDisplayList = new java.util.ArrayList<AwardDisplayListElement>();

		public ResponseData() {
		}

		public static class AwardDisplayListElement {

            public long id;
            public String copywriting;

            public AwardDisplayListElement() {
            }

		}

	}
}
