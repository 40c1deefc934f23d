/*
 * Fetches the list of device models with their names and logo URLs, plus a timestamp. The request
 * needs no parameters: build sends the placeholder RequestData under
 * civil.device.GetDevModelInfoList, and parseData maps the reply onto ResponseData.
 */
package com.telberen.client.api.civil.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetDevModelInfoList extends CivilApiRequest {
	public GetDevModelInfoList.RequestData data = new GetDevModelInfoList.RequestData();
	public static class RequestData {
		/**
		 * Always serialized, which gives a body of {"_nouse":0} by default.
		 */
		public int _nouse;
	}
	@Override
	public boolean build() {
		Gson gson = new Gson();
		return this.buildCivilApi("civil.device.GetDevModelInfoList",gson.toJson(this.data).toString());
	}

	@Override
	public TelberenResponse createResponse() {
		return new GetDevModelInfoList.Response();
	}
	public static class ResponseData {
		/**
		 * Held as a long so that values past the int limit of 2147483647 still fit; it reads as 0
		 * when the reply omits it.
		 */
		public long timeStamp;
		public List<ModelsElement> models = new ArrayList<ModelsElement>();

		public static class ModelsElement {
			public String deviceModel;
			public String modelName;
			public String logoUrl;

		}
	}
	public static class Response extends CivilApiResponse {
		public GetDevModelInfoList.ResponseData data;
		@Override
		public void parseData(JSONObject dataObj) {
			Gson gson = new Gson();
			try {
				this.data = gson.fromJson(dataObj.toString(), GetDevModelInfoList.ResponseData.class);
			} catch (JsonParseException e) {
				e. printStackTrace();
			}
		}
	}
}
