/*
 * Removes linked camera channels from one defence-zone module. deviceId and apId pick the module,
 * and each LinkagesElement names a linkDeviceId/linkChannelId pair. build() sends them all in one
 * JSON body under "ag.operate.DelApLinkages".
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
 * 删除防区联动通道
 */
public class DelApLinkages extends SaasApiRequest{
	public RequestData data=new RequestData();
	public static class RequestData{
		public String deviceId;
		public String apId;
		public static class LinkagesElement{
			public String linkDeviceId;
			public String linkChannelId;
		}
		/**
		 * Add one element per channel before build(). The list is sent exactly as given:
		 * duplicates go out twice, and an empty list goes out as [].
		 */
		public List<LinkagesElement> linkages = new ArrayList<LinkagesElement>();
	}
	@Override
	public boolean build() {
		return super.buildSaasApi("ag.operate.DelApLinkages",new Gson().toJson(data,RequestData.class),"217731");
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
				// A JsonParseException is printed, and data stays null.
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
