/*
 * Reports client event logs. The caller adds LogsElement entries, each a log text and its type, to
 * data.logs, and build() serializes the batch for log.event.ClientEventLogReport. The reply is
 * parsed into a ResponseData with the single _nouse field.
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
 * 客户端上报事件日志
 *
 */
public class ClientEventLogReport extends SaasApiRequest
{
	public RequestData data;
	
	public ClientEventLogReport()
	{
		data = new RequestData();
	}
	
	@Override
	public boolean build()
	{
		// The constructor makes logs non-null and Gson writes empty lists, so an empty logs list
		// is still sent as an empty JSON array. Entries added after this call are not included.
		return buildSaasApi("log.event.ClientEventLogReport", new Gson().toJson(data),"217731");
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
	
		public RequestData() {
			logs = new ArrayList<LogsElement>();
		}
		
		public static class LogsElement
		{
			public String log;
			public String type;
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
