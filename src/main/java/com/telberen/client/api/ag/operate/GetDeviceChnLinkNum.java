/*
 * Fetches, per device channel, how many linkages are set and the limit. build() sends only the
 * placeholder field. The reply becomes LinkagesElement entries keyed by deviceId and channelId,
 * each carrying maxNum and num.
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
 * 获取用户每个通道联动设置数
 */
public class GetDeviceChnLinkNum extends SaasApiRequest{
	public RequestData data=new RequestData();
	public static class RequestData{
		/**
		 * The body is always {"_nouse":0}. No device or channel filter is sent, so the request
		 * cannot be narrowed here.
		 */
		public int _nouse;
	}
	@Override
	public boolean build() {
		return super.buildSaasApi("ag.operate.GetDeviceChnLinkNum",new Gson().toJson(data,RequestData.class),"217731");
	}
	public static class ResponseData{
		public static class LinkagesElement{
			public String deviceId;
			public String channelId;
			/**
			 * maxNum and num are ints and read as 0 when the reply omits them.
			 */
			public int maxNum;
			public int num;
		}
		/**
		 * Empty by default, so a reply with no "linkages" key still gives a usable list.
		 */
		public List<LinkagesElement> linkages=new ArrayList<LinkagesElement>();
	}
	public static class Response extends SaasApiResponse{
		public ResponseData data;
		@Override
		public void parseData(JSONObject json) {
			Gson gson=new Gson();
			try {
				// Errors are printed, and data is left null.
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
