/*
 * Request for the "configBellMusic" API: build serializes data with Utils.toJSONByBean and returns
 * what buildApi gives for it, the id and "T"; each createResponse call yields a new Response that
 * parses the reply into ResponseData.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

public class ConfigBellMusic extends BaseRequest {

	public RequestData data = new RequestData();

	@Override
	public boolean build(int id) {
		return buildApi("configBellMusic", Utils.toJSONByBean(data), id, "T");
	}

	@Override
	public BaseResponse createResponse() {
		return new Response();
	}

	public static class RequestData {
		public String token = "";
		/**
		 * index defaults to 0. The channel field here is named chan, unlike channelId in
		 * ConfigAlarmRange and ConfigGear.
		 */
		public int index;
		public String relateType = "";
		public String chan = "";   // channelId号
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
