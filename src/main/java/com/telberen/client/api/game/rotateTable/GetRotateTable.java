/*
 * Sends type to the API named "game.rotateTable.GetRotateTable" and maps the reply into an id plus
 * a list of RotateTableDetailListElement entries with name, areaNum, price and url. build()
 * serializes data with Gson at call time and returns buildSaasApi's result. createResponse()
 * provides the Response whose parseData fills ResponseData.
 */
package com.telberen.client.api.game.rotateTable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 获取大转盘信息
 */
public class GetRotateTable extends SaasApiRequest {

	@Override
	public boolean build() {
        Gson gson = new Gson();
        String param = gson.toJson(data);
		boolean bo = buildSaasApi("game.rotateTable.GetRotateTable", param, "217731");
		return bo;
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public GetRotateTable.RequestData data = new GetRotateTable.RequestData();
	
	public static class Response extends SaasApiResponse {
		
		public GetRotateTable.ResponseData data;
		
		@Override
		public void parseData(JSONObject d) {
			Gson gson = new Gson();
			try {
                data = gson.fromJson(d.toString(), GetRotateTable.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
		}
	}
	
	public static class RequestData {

        /**
         * Omitted by Gson while null, so an unset request sends {}.
         */
        public String type;

		public RequestData() {
		}

	}
	
	public static class ResponseData {

        public String id;

        /**
         * A reply without this key leaves the empty list set here, since Gson calls the
         * no-argument constructor.
         */
        public java.util.List<RotateTableDetailListElement> rotateTableDetailList = new java.util.ArrayList<RotateTableDetailListElement>();

		public ResponseData() {
		}

		public static class RotateTableDetailListElement {

            public String name;
            public int areaNum;
            public int price;
            public String url;

            public RotateTableDetailListElement() {
            }

		}

	}
}
