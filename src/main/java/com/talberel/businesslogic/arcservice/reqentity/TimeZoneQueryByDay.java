/*
 * Reads a device's time zone settings through the open SDK client. build(methodVersion) converts
 * data with Utils.toJSONByBean and passes it to buildApi with the method name, the version and
 * "T". The Response from createResponse() maps the reply onto ResponseData with
 * Utils.toBeanByJSON.
 */
package com.talberel.businesslogic.arcservice.reqentity;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

public class TimeZoneQueryByDay extends BaseRequest {
	public TimeZoneQueryByDay() {
		this.data = new RequestData();
	}

	public RequestData data;

	public static class RequestData {
		public String token = "";
		public String deviceId = "";
	}

	public boolean build(int methodVersion) {
		return buildApi("timeZoneQueryByDay", Utils.toJSONByBean(data), methodVersion, "T");
	}

	public static class ResponseData {
		public String areaIndex = "";
		public String beginSunTime = "";
		public String beginWeekSunTime = "";
		public String endSunTime = "";
		public String mode = "";
		public String timeZone = "";
		public String endWeekSunTime = "";
	}

	public static class Response extends BaseResponse {
		public ResponseData data;
		@Override
		public void parseData(JSONObject json) {
			// Replaces data with a new bean built from the reply's JSON, so the day and week start
			// and end fields plus mode all come from one reply.
			data = Utils.toBeanByJSON(json, ResponseData.class);
		}}

	@Override
	public BaseResponse createResponse() {
		return new Response();
	}

}
