/*
 * Fetches the share strategy list for a device and channel through
 * "civil.share.GetDevShareStrategyList". The request holds two strings, serialized by Gson in
 * build(). The reply's "strategies" array becomes a list of StrategiesElement in parseData.
 */
package com.telberen.client.api.civil.share;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetDevShareStrategyList extends CivilApiRequest
{
	public static class RequestData
	{
		public String deviceId;
		public String channelId;
	}

	public static class ResponseData 
	{
		public static class StrategiesElement
		{
			public long strategyListId;
			public String name;
			public String description;
			public String status;
			/**
			 * The JSON key is exactly "backgroudPicUrl", as spelled; renaming this field would
			 * stop it from being filled.
			 */
			public String backgroudPicUrl;
			/**
			 * beginTime and endTime are read as plain longs; no conversion is done here.
			 */
			public long beginTime;
			public long endTime;
			public int shareNum;
			public int defaultNum;
		}
		/**
		 * Gson builds ResponseData through its no-argument constructor, so a reply without
		 * "strategies" leaves this as an empty list, not null.
		 */
		public List<StrategiesElement> strategies = new ArrayList<StrategiesElement>();
	}

	public static class Response extends CivilApiResponse 
	{
		public ResponseData data;

		@Override
		public void parseData(JSONObject json) 
		{
			Gson gson = new Gson();
			try 
			{
				this.data = gson.fromJson(json.toString(), ResponseData.class);
			}
			catch (JsonParseException e) 
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean build()
	{
		return buildCivilApi("civil.share.GetDevShareStrategyList", new Gson().toJson(data));
	}

	@Override
	public TelberenResponse createResponse()
	{
		return new Response();
	}

	public GetDevShareStrategyList()
	{
		this.data = new RequestData();
	}

	public RequestData data;
}
