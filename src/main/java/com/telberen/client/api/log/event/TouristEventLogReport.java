/*
 * Sends event logs in three forms side by side in one request: structured LogsElement entries in
 * logs, and plain strings in logsV3 and logsV2. build() serializes all three for
 * log.event.TouristEventLogReport, and the reply is parsed into a ResponseData with only _nouse.
 */
package com.telberen.client.api.log.event;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 免认证用户上报日志
 *
 */
public class TouristEventLogReport extends SaasApiRequest
{
	public RequestData data;
	
	public TouristEventLogReport()
	{
		data = new RequestData();
	}
	
	@Override
	public boolean build()
	{
		return buildSaasApi("log.event.TouristEventLogReport", new Gson().toJson(data),"217731");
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
		public List<LogsElement> logs;
		public List<String> logsV3;
		public List<String> logsV2;
	
		/**
		 * All three lists start empty, so any list the caller leaves alone is sent as an empty
		 * array rather than left out.
		 */
		public RequestData() {
			logs = new ArrayList<LogsElement>();
			logsV3 = new ArrayList<String>();
			logsV2 = new ArrayList<String>();
		}
		
		public static class LogsElement
		{
			public String id;
			public String content;
			public String name;
			/**
			 * The timestamps are longs, so an unset pair is sent as 0 rather than left out the way
			 * null strings are.
			 */
			public long startTimestamp;
			public long stopTimestamp;
			public String object;
		}
	}
		
	/**
	 * 解析数据类
	 *
	 */
	public static class ResponseData
	{
		public int _nouse;
	}
}
