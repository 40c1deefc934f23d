/*
 * Reports a client action on a start-up advertisement. The caller sets advertisementId and
 * operation, build() serializes them under "advertisement.message.StartUpAdvertOperate", and the
 * reply is parsed into a placeholder ResponseData.
 */
package com.telberen.client.api.advertisement.message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 开机广告客户端操作通知
 */
public class StartUpAdvertOperate extends SaasApiRequest{
	public RequestData data=new RequestData();
	public static class RequestData{
		/**
		 * A primitive long, so it is always sent, as 0 when unset.
		 */
		public long advertisementId;
		/**
		 * Not checked against any set of values here. When null, Gson leaves the key out of the
		 * body.
		 */
		public String operation;
	}
	@Override
	public boolean build() {
		return super.buildSaasApi("advertisement.message.StartUpAdvertOperate",new Gson().toJson(data,RequestData.class),"217731");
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
