/*
 * Requests the capability set of a channel on a device. build serialises the device id and channel
 * with Gson for buildSaasApi, and the Response maps the reply into a result list whose elements
 * each hold one Caps object. Caps mixes boolean flags with int fields for similar yes/no
 * capabilities, so each field has to be read by its declared type.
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
 *获取门口通信机特性信息
 */
public class GetCapsInfo extends SaasApiRequest
{
	public RequestData data = new RequestData();

	public static class RequestData
	{
		public String deviceId;
		
		/**
		 * channel is a String here, so Gson writes it as a JSON string; when it is null it is left
		 * out.
		 */
		public String channel;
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
		public static class ResultElement
		{
			public static class Caps
			{
				public List<String> SupportLiftControlTypes = new ArrayList<String>();//支持呼梯控制类型
				
				public static class SpecialDaysScheduleStruct
				{
					public int MaxDaysInSpecialDayGroup;//单个特殊日组中的最大天数
					
					public int MaxSpecialDayGroups;//特殊日组最大个数
					
					public int MaxSpecialDaysSchedules;//特殊日最大个数
					
					public int MaxTimePeriodsPerDay;//每天最大时间段数
					
					public boolean Support;//是否支持特殊日排程
				}
				public SpecialDaysScheduleStruct SpecialDaysSchedule = new SpecialDaysScheduleStruct();//特殊日排程
				
				public boolean AccessControlAlarmRecord;//报警是否联动门禁记录
				
				public int AccessControlChannels;//所属门禁通道个数
				
				/**
				 * These int flags come back as 0 when the reply omits them, which reads the same
				 * as an explicit 0.
				 */
				public int AsynAuth;//异步授权
				
				public int CustomPasswordEncryption;//自定义密码是否加密
				
				public int OnlySingleDoorAuth;//是否仅支持单门授权
				
				public boolean SupportAccessExtModule;//是否支持外部模块
				
				public boolean SupportAppShowACRecord;//是否在APP显示门禁记录
				
				public int SupportCallLift;//是否支持呼梯
				
				public int SupportCallLiftEx;//是否支持扩展呼梯
				
				public int SupportFastCheck;//是否支持快看操作
				
				public int SupportFastImport;//是否支持快速导入
				
				public int SupportFingerPrint;//是否支持指纹
				
				public boolean SupportIdentityCard;//是否支持身份证
				
				public boolean SupportMultiUserMultiTypeAuth;//是否支持多用户多类型授权
				
				public boolean SupportUnlocking;//是否支持远程开锁
				
				public boolean SupportWiredNetwork;//是否支持有线网络模式
			}
			/**
			 * Pre-built so that a result element without a caps key still yields a Caps with an
			 * empty list and default values.
			 */
			public Caps caps = new Caps();
		}
		public List<ResultElement> result = new ArrayList<ResultElement>();
	}

	@Override
	public TelberenResponse createResponse()
	{
		return new Response();
	}

	@Override
	public boolean build()
	{
		return buildSaasApi("deviceuseroperate.vth.GetCapsInfo",
				new Gson().toJson(data),
				"222344");
	}
}
