/*
 * Sends an event name and type as filters for the log.config.BuryingPointList call. build() writes
 * the two RequestData strings as JSON, and the Response reads back a list of eventId and label
 * pairs.
 */
package com.telberen.client.api.log.config;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取埋点列表
 *
 */
public class BuryingPointList extends SaasApiRequest
{
	public RequestData data;
	
	public BuryingPointList()
	{
		data = new RequestData();
	}
	
	@Override
	public boolean build()
	{
		// Gson leaves a null eventName or eventType out of the JSON instead of sending it as null.
		return buildSaasApi("log.config.BuryingPointList", new Gson().toJson(data),"217731");
	}

	@Override
	public TelberenResponse createResponse()
	{
		return new Response();
	}

	/**
	 * 回调函数类
	 *
	 */
	public static class Response extends SaasApiResponse 
	{
		public ResponseData data;
	
		@Override
		public void parseData(JSONObject wholeJson)
		{
			Gson gson = new Gson();
			try {
				data = gson.fromJson(wholeJson.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 请求参数类
	 *
	 */
	public static class RequestData
	{
		public String eventName;
		public String eventType;
	}
		
	/**
	 * 解析数据类
	 *
	 */
	public static class ResponseData
	{
		public List<ListElement> list;
	
		public ResponseData() {
			// Gson constructs ResponseData through this constructor, so a reply that lacks list
			// leaves it empty, not null.
			list = new ArrayList<ListElement>();
		}
		
		public static class ListElement
		{
			public String eventId;
			public String label;
		}
	}
}
