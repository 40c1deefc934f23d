/*
 * Sends a video search for one device and reads back the matching recordings. Callers fill data
 * before build, which serialises it with Gson and passes it to buildSaasApi. createResponse
 * supplies the Response whose parseData maps the reply JSON onto ResponseData.
 */
package com.telberen.client.api.deviceuseroperate.video;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 *视频查询
 */
public class search extends SaasApiRequest
{
	public RequestData data = new RequestData();

	public static class RequestData
	{
		public List<String> videoType = new ArrayList<String>();//录像类型

		public String streamType;//码流类型

		public String startTime;//开始时间

		public String endTime;//结束时间
		
		public String channelId;
		
		/**
		 * If left unset, page and pageSize go out as 0, while null String fields are dropped under
		 * Gson's default settings.
		 */
		public int page;
		
		public int pageSize;
		
		public String deviceId;
	}

	public static class Response extends SaasApiResponse
	{
		@Override
		public void parseData(JSONObject jsondata)
		{
			Gson gson = new Gson();
			try
			{
				data = gson.fromJson(jsondata.toString(),ResponseData.class );
			}
			catch (JsonParseException e)
			{
				// On malformed JSON only the stack trace is printed, so data stays null on a fresh
				// Response.
				e.printStackTrace();
			}
		}

		public ResponseData data;
	}

	public static class ResponseData
	{
		public static class ResultsElement
		{
			public String videoStream;//码流类型

			public String startTime;//开始时间

			public String endTime;//结束时间

			public String filePath;//文件地址
		}
		public List<ResultsElement> results = new ArrayList<ResultsElement>();
	}

	@Override
	public TelberenResponse createResponse()
	{
		return new Response();
	}

	@Override
	public boolean build()
	{
		return buildSaasApi("deviceuseroperate.video.search", new Gson().toJson(data),"225044");
	}
}
