/*
 * Pages through user records via "civil.share.GetUserRecordList", sending a userRecordId and a
 * count. build() serializes them with Gson. parseData maps the reply's "userRecords" array onto
 * UserRecordsElement objects.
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

public class GetUserRecordList extends CivilApiRequest
{
	public static class RequestData
	{
		public long userRecordId;
		/**
		 * Both are sent unchanged; an unset id and count go out as 0 and 0.
		 */
		public int count;
	}
	
	public static class ResponseData 
	{
		public static class UserRecordsElement
		{
			/**
			 * This id is the same long type that DeleteUserRecord and PublicUserRecord take in
			 * their requests.
			 */
			public long userRecordId;
			public String title;
			public String username;
			public long time;
			public String coverUrl;
			public String pageUrl;
			public String url;
		}
		/**
		 * A reply without "userRecords" leaves this list empty rather than null.
		 */
		public List<UserRecordsElement> userRecords = new ArrayList<UserRecordsElement>();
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
		return buildCivilApi("civil.share.GetUserRecordList", new Gson().toJson(data));
	}

	@Override
	public TelberenResponse createResponse() 
	{
		return new Response();
	}

	public GetUserRecordList()
	{
		this.data = new RequestData();
	}
	
	public RequestData data;

}
