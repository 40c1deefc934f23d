/*
 * Sends the civil.device.GetUnbindLastestUpdateTime call: build() serializes data to JSON with
 * Gson and passes it with the method name to buildCivilApi, and createResponse() supplies a
 * Response whose parseData maps the reply into ResponseData.
 */
package com.telberen.client.api.civil.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class GetUnbindLastestUpdateTime extends CivilApiRequest {
	public static class RequestData {
	/**
	 * Gson writes primitive fields even when unset, so the request body is at least {"_nouse":0}.
	 */
	public int _nouse;
	}

public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return
				buildCivilApi("civil.device.GetUnbindLastestUpdateTime",
				new Gson().toJson(data));
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}


	public static class Response extends CivilApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject json) {
			Gson gson = new Gson();
			try {
				// A reply without lastUpdateTime leaves it at 0; on a JsonParseException data is
				// never assigned and stays null for a new Response.
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {
		//上次更新时间,单位为毫秒
		public long lastUpdateTime;
		//上次更新时间,单位为毫秒
	}
}
