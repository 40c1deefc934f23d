package com.telberen.client.api.civil.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SetBatchDeviceShare extends CivilApiRequest {
	/**
	 * username, activeTime, functions and operation sit beside the device list, so one set of
	 * terms applies to every listed device.
	 */
	public static class RequestData {
		public List<DevicesElement> devices = new ArrayList<DevicesElement>();
		/**
		 * Each element names one device and channel. An empty devices list is still sent as [].
		 */
		public static class DevicesElement {
			//设备序列号
			public String deviceId;
			//设备序列号
			//Hub通道Id(HUB序列号* + _ + 通道号)，非对接HUB设备传device序列号即可
			public String channelId;
			//Hub通道Id(HUB序列号* + _ + 通道号)，非对接HUB设备传device序列号即可
		}
		//被分享用户
		public String username;
		//被分享用户
		//权限有效期
		public long activeTime;
		//权限有效期
		//分享设备的功能，格式为 功能;功能  当前支持的功能如下： DEVICE_CONFIG 私有设备检测 RECORD_CONFIG 录像计划配置 ALARM_CONFIG 报警计划配置 MOTION_DETECT_CONFIG 移动侦测计划配置 DEVICE_NAME_CONFIG 设备重命名 DEVICE_LIVE_SNAP 设备实时截图 PULL_RECORD_VIDEO 拉取录像视频 RECORD_VIDEO_DELETE 录像删除
		public String functions;
		//分享设备的功能，格式为 功能;功能  当前支持的功能如下： DEVICE_CONFIG 私有设备检测 RECORD_CONFIG 录像计划配置 ALARM_CONFIG 报警计划配置 MOTION_DETECT_CONFIG 移动侦测计划配置 DEVICE_NAME_CONFIG 设备重命名 DEVICE_LIVE_SNAP 设备实时截图 PULL_RECORD_VIDEO 拉取录像视频 RECORD_VIDEO_DELETE 录像删除
		//操作：0 新增 1 覆盖 ，如果是覆盖模式 原有权限将会被清除
		public int operation;
		//操作：0 新增 1 覆盖 ，如果是覆盖模式 原有权限将会被清除
	}

/**
 * functions goes out unchecked as one string, e.g. "DEVICE_CONFIG;ALARM_CONFIG". An unset
 * activeTime or operation is sent as 0.
 */
public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return
				buildCivilApi("civil.device.SetBatchDeviceShare",
				new Gson().toJson(data));
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}


	public static class Response extends CivilApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject json) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {
	public int _nouse;
	}
}
