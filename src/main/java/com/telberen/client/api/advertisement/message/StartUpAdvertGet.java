/*
 * Fetches the start-up advertisement configuration. build() sends only the placeholder field, and
 * Response.parseData turns the reply into a list of AdvertisementElement entries, each with its
 * id, time window, image URLs, countdown and jump URL. A JsonParseException is printed and leaves
 * data null.
 */
package com.telberen.client.api.advertisement.message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 拉取开机广告投放配置信息
 */
public class StartUpAdvertGet extends SaasApiRequest{
	public RequestData data=new RequestData();
	public static class RequestData{
		public int _nouse;
	}
	@Override
	public boolean build() {
		return super.buildSaasApi("advertisement.message.StartUpAdvertGet",new Gson().toJson(data,RequestData.class),"217731");
	}
	public static class ResponseData{
		/**
		 * One advertisement as the reply gives it. The time fields are read into longs and the
		 * countdown into an int, so a non-numeric value there makes the whole parse fail.
		 */
		public static class AdvertisementElement{
			public long advertId;//广告ID
			public long startTime;//广告开始时间
			public long endTime;//广告结束时间
			public String title;//广告名称
			public String advertPicUrl;//广告图片地址
			public String logoPicUrl;//底标图片
			public int countDown;//广告倒计时时间
			public String advertUrl;//广告跳转地址
		}
		/**
		 * Starts empty, so a reply with no "advertisement" key gives an empty list rather than
		 * null. An explicit JSON null still sets the field to null.
		 */
		public List<AdvertisementElement> advertisement = new ArrayList<AdvertisementElement>();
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
