/*
 * Reports log file details for the log.event.ClientLogFileInfoReport call. Each LogsElement in
 * data.logs carries fileIndex, did, region and id as strings, and build() serializes the whole
 * list. The Response parses the reply into a ResponseData with only _nouse.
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
 * 客户端上报日志文件信息
 *
 */
public class ClientLogFileInfoReport extends SaasApiRequest
{
	public RequestData data;
	
	public ClientLogFileInfoReport()
	{
		data = new RequestData();
	}
	
	@Override
	public boolean build()
	{
		// The batch becomes JSON here, so fill data.logs first. An untouched list goes out as an
		// empty array, and null fields inside elements are left out.
		return buildSaasApi("log.event.ClientLogFileInfoReport", new Gson().toJson(data),"217731");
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
			public String fileIndex;
			public String did;
			public String region;
			public String id;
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
