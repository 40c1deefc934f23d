/*
 * Sends a new on/off value and a remark for the message-centre advertising module through
 * buildSaasApi. The reply is parsed into a ResponseData that declares only a placeholder field.
 */
package com.telberen.client.api.advertisement.message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 设置消息中心广告模块开关
 */
public class SetSwitch extends SaasApiRequest{
	/**
	 * Fill enable and remark before calling build(), because build() serializes the fields as they
	 * stand at that moment.
	 */
	public RequestData data=new RequestData();
	public static class RequestData{
		public String enable;//是否启用广告模块（取值范围：ON|OFF。ON:开启 OFF：关闭）
		/**
		 * If left null, Gson's default settings omit the key from the request body rather than
		 * sending null.
		 */
		public String remark;//备注
	}
	@Override
	public boolean build() {
		return super.buildSaasApi("advertisement.message.SetSwitch",new Gson().toJson(data,RequestData.class),"217731");
	}
	public static class ResponseData{
		public int _nouse;
	}
	public static class Response extends SaasApiResponse{
		public ResponseData data;
		@Override
		public void parseData(JSONObject json) {
			Gson gson=new Gson();
			try {
				// Reply keys other than _nouse are dropped. data is null only when a
				// JsonParseException is caught.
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
