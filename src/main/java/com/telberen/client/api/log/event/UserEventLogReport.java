/*
 * Sends event logs in the same three forms as TouristEventLogReport: structured entries in logs
 * plus plain-string batches in logsV3 and logsV2. build() serializes all of them for
 * log.event.UserEventLogReport. Each structured entry adds sslcost and apicost strings to the
 * name, id, content, object and start and stop timestamps.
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
 * 认证用户上报日志
 *
 */
public class UserEventLogReport extends SaasApiRequest
{
	public RequestData data;
	
	public UserEventLogReport()
	{
		data = new RequestData();
	}
	
	@Override
	public boolean build()
	{
		// data is read at this call, and any of the three lists left untouched goes out as an
		// empty array.
		return buildSaasApi("log.event.UserEventLogReport", new Gson().toJson(data),"217731");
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
	
		public RequestData() {
			logs = new ArrayList<LogsElement>();
			logsV3 = new ArrayList<String>();
			logsV2 = new ArrayList<String>();
		}
		
		public static class LogsElement
		{
			public String name;
			/**
			 * Gson always writes primitive fields, so unset timestamps are serialized as 0.
			 */
			public long startTimestamp;
			public long stopTimestamp;
			public String id;
			public String sslcost;
			public String object;
			public String apicost;
			public String content;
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
