/*
 * Sends a day-based time zone configuration through the open SDK client. build(methodVersion)
 * converts only data with Utils.toJSONByBean and passes it to buildApi with the method name, the
 * version and "T". createResponse() provides the Response that maps the reply with
 * Utils.toBeanByJSON.
 */
package com.talberel.businesslogic.arcservice.reqentity;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

public class TimeZoneConfigByDay extends BaseRequest {
	public TimeZoneConfigByDay() {
		this.data = new RequestData();
	}

	public RequestData data;

	public static class RequestData {
		/**
		 * Every field defaults to an empty string, so none is null when the bean is converted.
		 */
		public String token = "";
		public String deviceId = "";
		public String areaIndex = "";
		public String timeZone = "";
		public String beginSunTime = "";
		public String endSunTime = "";
	}

	public boolean build(int methodVersion) {
		return buildApi("timeZoneConfigByDay", Utils.toJSONByBean(data), methodVersion, "T");
	}

	public static class ResponseData {
	/**
	 * 未使用字段
	 */
	public int _nouse;
	}

	public static class Response extends BaseResponse {
		public ResponseData data;
		@Override
		public void parseData(JSONObject json) {
			data = Utils.toBeanByJSON(json, ResponseData.class);
		}}

	@Override
	public BaseResponse createResponse() {
		return new Response();
	}

}
