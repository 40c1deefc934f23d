/*
 * Fetches video messages recorded on a device channel within a time range. build serialises the
 * range, channel and credentials with Gson for buildSaasApi. The Response parses the reply into
 * Params, which holds the infos list and the found count.
 */
package com.telberen.client.api.deviceuseroperate.vth;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 *获取视频留言
 */
public class GetVideoMessage extends SaasApiRequest
{
	public RequestData data = new RequestData();

	public static class RequestData
	{
		public String startTime;//开始时间
		
		public String endTime;//结束时间
		
		/**
		 * An unset channel goes out as 0, while unset times and credentials, being null, are left
		 * out of the JSON.
		 */
		public int channel;//通道
		
		public String deviceId;
		
		public String devName;//连接用户名

		public String devPassword;//连接密码
	}

	public static class Response extends SaasApiResponse
	{
		@Override
		public void parseData(JSONObject object)
		{
			Gson gson = new Gson();
			try
			{
				data = gson.fromJson(object.toString(),ResponseData.class);
			}
			catch (JsonParseException e)
			{
				e.printStackTrace();
			}
		}

		public ResponseData data;
	}

	public static class ResponseData
	{
		public static class Params
		{
			public static class InfosElement
			{

				/**
				 * The capitalised field names are filled only from reply keys spelled identically,
				 * since Gson maps them exactly.
				 */
				public int Cluster;

				public String Device;

				public int Disk;

				public String EndTime;

				public String FilePath;

				public int Length;

				public boolean ReadFlag;

				public String StartTime;

				public String Thumbnail;

				public String Type;//录像文件类型

			}
			public List<InfosElement> infos = new ArrayList<InfosElement>();
			
			/**
			 * found is read separately from infos, so nothing here checks that it equals
			 * infos.size().
			 */
			public int found;
		}

		public Params params = new Params();
	}

	@Override
	public TelberenResponse createResponse()
	{
		return new Response();
	}

	@Override
	public boolean build()
	{
		return buildSaasApi("deviceuseroperate.vth.GetVideoMessage", new Gson().toJson(data),"222395");
	}
}
