/*
 * Requests a page of shared files through "civil.share.GetShareFileList", using a fileId and a
 * count. build() serializes both with Gson. parseData maps the reply's "files" array onto
 * FilesElement entries.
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

public class GetShareFileList extends CivilApiRequest
{
	public static class RequestData
	{
		public long fileId;
		/**
		 * Both values are sent exactly as set; count=0 is written as "count":0, with no bounds
		 * applied here.
		 */
		public int count;
	}
	
	public static class ResponseData 
	{
		/**
		 * Unlike GetShareFile, an element here has no fileUrl or fileKey. Its fileId can be passed
		 * to GetShareFile to get them.
		 */
		public static class FilesElement
		{
			public long fileId;
			
			public String sender;
			public String senderNickname;
			public long time;
			public String title;
			public String desc;
			
			public String thumbUrl;
			public String thumbKey;
			public int fileType;
		}
		/**
		 * A reply without "files" leaves this empty list in place, because Gson runs the
		 * no-argument constructor.
		 */
		public List<FilesElement> files = new ArrayList<FilesElement>();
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
		return buildCivilApi("civil.share.GetShareFileList", new Gson().toJson(data));
	}

	@Override
	public TelberenResponse createResponse() 
	{
		return new Response();
	}

	public GetShareFileList()
	{
		this.data = new RequestData();
	}
	
	public RequestData data;

}
