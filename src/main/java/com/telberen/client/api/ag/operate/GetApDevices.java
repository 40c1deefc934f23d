/*
 * Lists defence-zone module devices. build() sends apId and deviceId as JSON under
 * "ag.operate.GetApDevices". Response.parseData maps the reply onto DevicesElement entries, each
 * holding a device id, model, catalog and name.
 */
package com.telberen.client.api.ag.operate;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取支持的防区模块列表
 */
public class GetApDevices extends SaasApiRequest{
	public RequestData data=new RequestData();
	public static class RequestData{
		public String apId;
		public String deviceId;
	}
	@Override
	public boolean build() {
		return super.buildSaasApi("ag.operate.GetApDevices",new Gson().toJson(data,RequestData.class),"217731");
	}
	public static class ResponseData{
		public static class DevicesElement{
			public String deviceId;
			public String apModel;
			public String catalog;
			public String name;
		}
		/**
		 * Starts empty, so a reply with no "devices" key gives an empty list. An explicit null in
		 * the reply sets the field to null.
		 */
		public List<DevicesElement> devices=new ArrayList<DevicesElement>();
	}
	public static class Response extends SaasApiResponse{
		public ResponseData data;
		@Override
		public void parseData(JSONObject json) {
			Gson gson=new Gson();
			try {
				// Reply keys other than "devices" are ignored. A JsonParseException is printed,
				// and data stays null.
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
