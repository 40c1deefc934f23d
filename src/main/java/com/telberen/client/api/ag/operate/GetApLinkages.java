/*
 * Fetches the camera channels linked to one defence-zone module. deviceId and apId go out as JSON
 * under "ag.operate.GetApLinkages". The reply becomes a list of LinkagesElement entries, each
 * naming a linked device, a channel and a hasPreset value.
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
 * 获取防区联动摄像机通道列表
 */
public class GetApLinkages extends SaasApiRequest{
	public RequestData data=new RequestData();
	public static class RequestData{
		public String deviceId;
		public String apId;
	}
	@Override
	public boolean build() {
		return super.buildSaasApi("ag.operate.GetApLinkages",new Gson().toJson(data,RequestData.class),"217731");
	}
	public static class ResponseData{
		public static class LinkagesElement{
			public String linkDeviceId;
			public String linkChannelId;
			/**
			 * An int rather than a boolean, so the reply must send a number here. An absent key
			 * reads as 0.
			 */
			public int hasPreset;
		}
		/**
		 * Empty by default, so a reply with no "linkages" key still gives a list that can be
		 * iterated.
		 */
		public List<LinkagesElement> linkages=new ArrayList<LinkagesElement>();
	}
	public static class Response extends SaasApiResponse{
		public ResponseData data;
		@Override
		public void parseData(JSONObject json) {
			Gson gson=new Gson();
			try {
				// Parse errors are only printed, and data is then null.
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
