/*
 * Sends a week-based time zone configuration through the open SDK client. build(methodVersion)
 * converts only data with Utils.toJSONByBean and passes it to buildApi with the method name, the
 * version and "T". createResponse() supplies the Response that maps the reply back with
 * Utils.toBeanByJSON.
 */
package com.talberel.businesslogic.arcservice.reqentity;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

public class TimeZoneConfigByWeek extends BaseRequest {
	public TimeZoneConfigByWeek() {
		this.data = new RequestData();
	}

	public RequestData data;

	public static class RequestData {
		public String token = "";
		public String deviceId = "";
		public String areaIndex = "";
		public String timeZone = "";
		public String beginSunTime = "";
		public String endSunTime = "";
	}

	public boolean build(int methodVersion) {
		// Differs from TimeZoneConfigByDay only in this method name; the request fields are the
		// same.
		return buildApi("timeZoneConfigByWeek", Utils.toJSONByBean(data), methodVersion, "T");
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
