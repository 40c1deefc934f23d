/*
 * Fetches the on/off state of the message-centre advertising module. build() serializes the
 * placeholder request with Gson and passes it to buildSaasApi under
 * "advertisement.message.GetSwitch". Response.parseData then maps the reply JSON onto
 * ResponseData.
 */
package com.telberen.client.api.advertisement.message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 获取消息中心广告模块开关
 */
public class GetSwitch extends SaasApiRequest{
	public RequestData data=new RequestData();
	public static class RequestData{
		/**
		 * Placeholder field: Gson writes it as "_nouse":0, so the request body is always
		 * {"_nouse":0} and never an empty object.
		 */
		public int _nouse;
	}
	@Override
	public boolean build() {
		return super.buildSaasApi("advertisement.message.GetSwitch",new Gson().toJson(data,RequestData.class),"217731");
	}
	public static class ResponseData{
		public String enable;//是否启用广告模块（取值范围：ON|OFF。ON:开启 OFF：关闭）
	}
	public static class Response extends SaasApiResponse{
		public ResponseData data;
		@Override
		public void parseData(JSONObject json) {
			Gson gson=new Gson();
			try {
				// If Gson throws, the exception is only printed, and data keeps its null default.
				this.data=gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
