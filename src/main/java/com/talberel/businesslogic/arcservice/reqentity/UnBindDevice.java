/*
 * Unbinds a device through the open SDK client, using a token and a device id.
 * build(methodVersion) converts data with Utils.toJSONByBean and passes it to buildApi with the
 * method name, the version and "T". createResponse() supplies the Response whose parseData maps
 * the reply with Utils.toBeanByJSON.
 */
package com.talberel.businesslogic.arcservice.reqentity;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

public class UnBindDevice extends BaseRequest {
	public UnBindDevice() {
		this.data = new RequestData();
	}

	public RequestData data;

	public static class RequestData {
		public String token = "";
		public String deviceId = "";
	}

	public boolean build(int methodVersion) {
		return buildApi("unBindDevice", Utils.toJSONByBean(data), methodVersion, "T");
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
