/*
 * Builds a request for the deviceuseroperate.message.ClearAlarmMessage operation. Callers fill
 * data, build serializes it with Gson and hands it to buildSaasApi, and createResponse supplies
 * the Response whose parseData maps the returned JSON onto ResponseData.
 */
package com.telberen.client.api.deviceuseroperate.message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ClearAlarmMessage extends SaasApiRequest {
	public static class RequestData {
		public String deviceToken;
		// 设备的ID
		public String devId;
		// 绑定的ID
		public String bindId;
	}

	public static class ResponseData {
		public int _nouse;
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject jsonData) {
			Gson gs = new Gson();
			try {
				data = gs.fromJson(jsonData.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		// The third argument is a fixed string passed unchanged. Gson leaves out null fields by
		// default, so an unset deviceToken, devId or bindId is not in the payload at all.
		return buildSaasApi("deviceuseroperate.message.ClearAlarmMessage",
				new Gson().toJson(data), "222169");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
