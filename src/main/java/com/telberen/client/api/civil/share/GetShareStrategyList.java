/*
 * Lists the share strategies offered by "civil.share.GetShareStrategyList". The request carries
 * only a placeholder field. parseData turns the reply's "strategies" array into StrategiesElement
 * objects with a name, description, picture URL, validity and fee.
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

public class GetShareStrategyList extends CivilApiRequest 
{
	public static class RequestData
	{
		public int _nouse;
	}
	
	public static class ResponseData 
	{
		public static class StrategiesElement
		{
			public long strategyId;
			public String name;
			public String description;
			public String picUrl;
			/**
			 * validTime is an int and fee a double. A reply value of 9.9 for "fee" is read as 9.9,
			 * and a missing one as 0.0.
			 */
			public int validTime;
			public double fee;
		}
		/**
		 * This stays an empty list when the reply has no "strategies" key; it is null only if the
		 * whole parse fails.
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
				// Any JsonParseException is printed and swallowed, leaving data null.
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
		return buildCivilApi("civil.share.GetShareStrategyList", new Gson().toJson(data));
	}

	@Override
	public TelberenResponse createResponse() 
	{
		return new Response();
	}

	public GetShareStrategyList()
	{
		this.data = new RequestData();
	}
	
	public RequestData data;

}
