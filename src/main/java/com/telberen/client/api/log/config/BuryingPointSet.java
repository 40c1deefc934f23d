/*
 * Sends pageId, eventId and buttonId as JSON for the log.config.BuryingPointSet call. The reply is
 * parsed into a ResponseData that holds only _nouse, so any other keys in the reply are dropped.
 */
package com.telberen.client.api.log.config;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 设置埋点
 *
 */
public class BuryingPointSet extends SaasApiRequest
{
	public RequestData data;
	
	public BuryingPointSet()
	{
		data = new RequestData();
	}
	
	@Override
	public boolean build()
	{
		return buildSaasApi("log.config.BuryingPointSet", new Gson().toJson(data),"217731");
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
		public String pageId;
		public String eventId;
		public String buttonId;
	}
		
	/**
	 * 解析数据类
	 *
	 */
	public static class ResponseData
	{
		/**
		 * This is the only field. If the reply has no _nouse key, Gson leaves it at 0, so a
		 * successful parse shows only as data being non-null.
		 */
		public int _nouse;
	}
}
