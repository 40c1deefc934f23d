/*
 * Fetches the newest alarm per channel and per ap for a list of devices through the
 * cloud.message.GetDeviceLatestAlarmMessage call. The request has the same shape as the limit
 * query: a deviceList of device ids, each with ap and channel id lists. The caller fills it before
 * build() serializes it with Gson. Unlike the limit query, each channel or ap entry in the reply
 * holds one alarm's fields directly and has no nested alarms list.
 */
package com.telberen.client.api.cloud.message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 *拉取最新的设备报警信息
 *  输入参数：
 *       deviceList   设备列表                JSON_ARRAY<OBJ_001>
 *  返回参数：
 *       alarmList    设备列表                JSON_ARRAY<OBJ_002>
 **/

public class GetDeviceLatestAlarmMessage extends SaasApiRequest {

	/**
	 * This field is read only when build() runs, so it must be filled before that call.
	 */
	public RequestData data;

	public GetDeviceLatestAlarmMessage() {
		data = new RequestData();
	}
	
	@Override
	public boolean build() {
		// Empty apIds or channelIds lists are sent as [], while a null deviceId is left out by
		// Gson's default null handling.
		return super.buildSaasApi("cloud.message.GetDeviceLatestAlarmMessage", new Gson().toJson(data), "223939");
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	// 请求参数
	public static class RequestData {
		public RequestData() {
			deviceList = new ArrayList<DeviceListElement>();
		}

		public List<DeviceListElement> deviceList;

		public static class DeviceListElement {
			public DeviceListElement() {
				apIds = new ArrayList<String>();
				channelIds = new ArrayList<String>();
			}

			public String deviceId;
			public List<String> apIds;
			public List<String> channelIds;
		}

	}

	// 返回参数
	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject dataObj) {
			Gson gson = new Gson();
			try {
				// If parsing fails, the stack trace is printed and data stays null for a new
				// Response, so callers must check it.
				data = gson.fromJson(dataObj.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {
		public ResponseData() {
			// Gson uses this constructor, so an empty list stands in for a missing alarmList key.
			// An explicit null still yields null.
			alarmList = new ArrayList<AlarmListElement>();
		}

		public List<AlarmListElement> alarmList;

		public static class AlarmListElement {
			public AlarmListElement() {
				chnAlarms = new ArrayList<ChnAlarmsElement>();
				apAlarms = new ArrayList<ApAlarmsElement>();
			}

			public String deviceId;
			public List<ChnAlarmsElement> chnAlarms;
			public List<ApAlarmsElement> apAlarms;

			public static class ChnAlarmsElement {
				/**
				 * A channel entry carries the alarm itself, so the picture, detect and skip
				 * defaults sit on the channel object rather than on a nested alarm.
				 */
				public ChnAlarmsElement() {
					picUrl = new ArrayList<String>();
					detect = new ArrayList<DetectElement>();
					skip = new Skip();
					smartDetectList = new ArrayList<String>();
				}

				public String channelId;
				
				public List<String> picUrl;
				
				public String name;
				/**
				 * The alarm id comes as a number here and as text in alarmIdStr. Each field is
				 * filled only from its own key.
				 */
				public long alarmId;
				public String alarmIdStr;
				public String type;
				public int typeInt;
				public String title;
				public String remark;
				public String thumbUrl;
				public String time;
				public String token;
				/**
				 * unread is a primitive, so it reads 0 whenever the reply omits it.
				 */
				public int unread;
				public String objectType;
				public String lrecordStopTime;
				public List<DetectElement> detect;
				public Skip skip;
				public List<String> smartDetectList;

				public static class Skip {
					public Skip() {
						action = new ArrayList<String>();
					}
					
					public String view;
					public List<String> action;
				}

				public static class DetectElement {
					public String type;
					public String result;
				}
			}

			public static class ApAlarmsElement {
				public ApAlarmsElement() {
					// An ap entry has no list fields, so only skip needs a default.
					skip = new Skip();
				}

				public String apId;
				public String name;
				public String time;
				public String type;
				public String title;
				public long alarmId;
				public int unread;
				public String apType;
				public Skip skip;
				public boolean hasLinkage;

				public static class Skip {
					public Skip() {
						action = new ArrayList<String>();
					}
					
					public String view;
					public List<String> action;
				}
			}
		}
	}
}
