/*
 * Request for the "configAlarmRange" API: build converts data to JSON with Utils.toJSONByBean and
 * passes it, the call id and "T" to buildApi, returning its result; createResponse gives a
 * Response that maps the reply onto ResponseData.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

public class ConfigAlarmRange extends BaseRequest {

	public RequestData data = new RequestData();

	@Override
	public boolean build(int id) {
		return buildApi("configAlarmRange", Utils.toJSONByBean(data), id, "T");
	}

	@Override
	public BaseResponse createResponse() {
		return new Response();
	}

	public static class RequestData {
		public String token = "";
		public String region = "";
		public String channelId = "";   // channelId号
		public String deviceId = "";   // deviceId号
		/**
		 * The three ints default to 0 and the strings to "" unless assigned before build.
		 */
		public int threshold;
		public int stall;
		public int sensitive;
	}

	public static class Response extends BaseResponse {

		public ResponseData data;

		@Override
		public void parseData(JSONObject obj) {
			data = Utils.toBeanByJSON(obj, ResponseData.class);
		}
	}

	public static class ResponseData {
		public int _nouse;   // 此参数无意义
	}
}
