/*
 * Fetches a list of ranking entries through the "dclouduser.info.ShowEngineerRanking" call. The
 * request carries no real input. build serializes it with Gson and createResponse supplies the
 * Response that maps the reply.
 */
package com.telberen.client.api.dclouduser.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShowEngineerRanking extends SaasApiRequest {
	
	public RequestData data = new RequestData();
	
	public static class RequestData {
		/**
		 * As a primitive it is always sent, so the body is {"_nouse":0}.
		 */
		public int _nouse;
	}
	
	@Override
	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("dclouduser.info.ShowEngineerRanking", gson.toJson(data), "220498");
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;
		
		@Override
		public void parseData(JSONObject jsonObject) {
			Gson gson = new Gson();
			try {
				// If parsing throws, only the trace is printed and data stays null.
				data = gson.fromJson(jsonObject.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static class ResponseData {
		public static class DataElement {
			public String picPath;
			/**
			 * Parsed as an int, so a non-integer "id" fails the whole reply.
			 */
			public int id;
			public String companyName;
			public String coBranding;
		}
		
		/**
		 * Reached from a response as response.data.data. The object handed to parseData must carry
		 * a "data" array, or this list stays empty.
		 */
		public List<DataElement> data = new ArrayList<ResponseData.DataElement>();
	}
	
}
