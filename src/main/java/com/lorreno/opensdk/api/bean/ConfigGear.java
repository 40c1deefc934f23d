/*
 * Request for the "configGear" API: build hands buildApi the JSON of data from Utils.toJSONByBean,
 * the id and "T", returning its boolean; createResponse supplies a fresh Response whose parseData
 * fills ResponseData from the reply.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

public class ConfigGear extends BaseRequest {

	public RequestData data = new RequestData();

	@Override
	public boolean build(int id) {
		return buildApi("configGear", Utils.toJSONByBean(data), id, "T");
	}

	@Override
	public BaseResponse createResponse() {
		return new Response();
	}

	public static class RequestData {
		public String token = "";
		public String type = "";
		/**
		 * value is an int, 0 unless set, beside the String type field.
		 */
		public int value;
		public String channelId = "";   // channelId号
		public String deviceId = "";   // deviceId号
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
