/*
 * Builds the "civil.share.RenewDevShareStrategy" call. Its request and reply have the same shape
 * as CreateDevShareStrategy, except that the strategy is identified by strategyListId. build()
 * serializes data with Gson, and parseData maps orderInfo and orderId.
 */
package com.telberen.client.api.civil.share;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class RenewDevShareStrategy extends CivilApiRequest 
{
	public static class RequestData
	{
		public String deviceId;
		public String channelId;
		/**
		 * The key sent is "strategyListId", the same name as the id on elements from
		 * GetDevShareStrategyList, not the "strategyId" used by CreateDevShareStrategy.
		 */
		public long strategyListId;
		public int shareNum;
		public String thirdPay;
	}
	
	public static class ResponseData
	{
		public String orderInfo;
		public String orderId;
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
				// A parse error is printed and leaves data null.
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
		return buildCivilApi("civil.share.RenewDevShareStrategy", new Gson().toJson(data));
	}

	@Override
	public TelberenResponse createResponse()
	{
		return new Response();
	}

	public RenewDevShareStrategy()
	{
		this.data = new RequestData();
	}

	public RequestData data;
}
