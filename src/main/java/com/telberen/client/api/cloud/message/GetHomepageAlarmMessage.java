/*
 * Fetches alarm message lists for a home page through the cloud.message.GetHomepageAlarmMessage
 * call. The request lists devices, and each ap or channel entry in it carries a list of alarm id
 * strings. The caller must fill these before build() serializes them with Gson. The reply mirrors
 * the limit query: per-device channel groups and ap groups, each with its own alarms list, plus a
 * messageFlag string on every group.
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
 *拉取信息列表
 *  输入参数：
 *       deviceList   设备列表                JSON_ARRAY<OBJ_001>
 *  返回参数：
 *       alarmList    设备列表                JSON_ARRAY<OBJ_002>
 **/

public class GetHomepageAlarmMessage extends SaasApiRequest {

	/**
	 * The constructor sets this field, and build() reads it only at the moment of the call.
	 */
	public RequestData data;

	public GetHomepageAlarmMessage() {
		data = new RequestData();
	}
	
	@Override
	public boolean build() {
		// As an example, one device with one channel entry holding alarm id "7" serializes as
		// {"deviceList":[{"deviceId":"d1","apIds":[],"channelIds":[{"channalId":"c1","alarmId":["7"]}]}]}.
		// The channel key is written exactly as the field is spelled.
		return super.buildSaasApi("cloud.message.GetHomepageAlarmMessage", new Gson().toJson(data), "223939");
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
				// Unlike the other device queries, apIds and channelIds here are lists of objects,
				// not plain id strings.
				apIds = new ArrayList<ApIdsElement>();
				channelIds = new ArrayList<ChannelIdsElement>();
			}

			public String deviceId;
			public List<ApIdsElement> apIds;
			public List<ChannelIdsElement> channelIds;

			public static class ApIdsElement {
				public ApIdsElement() {
					// alarmId is a list of strings even though the response side uses a long
					// alarmId.
					alarmId = new ArrayList<String>();
				}

				public String apId;
				public List<String> alarmId;
			}

			public static class ChannelIdsElement {
				public ChannelIdsElement() {
					alarmId = new ArrayList<String>();
				}

				/**
				 * Gson uses the field name as the JSON key, so this value goes out under
				 * "channalId".
				 */
				public String channalId;
				public List<String> alarmId;
			}
		}

	}

	// 返回参数
	public static class Response extends SaasApiResponse {
		public ResponseData data;
		
		@Override
		public void parseData(JSONObject dataObj) {
			Gson gson = new Gson();
			try {
				// A JsonParseException is printed and swallowed, leaving data null for a new
				// Response.
				data = gson.fromJson(dataObj.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {
		public ResponseData() {
			// Gson builds through this constructor, so a missing alarmList key gives an empty
			// list, while an explicit null gives null.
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
				public ChnAlarmsElement() {
					// Each channel group owns a fresh alarms list, which stays empty when the key
					// is missing.
					alarms = new ArrayList<AlarmsElement>();
				}

				public String channelId;
				public String messageFlag;
				public String channelName;
				public List<AlarmsElement> alarms;

				public static class AlarmsElement {
					public AlarmsElement() {
						picUrl = new ArrayList<String>();
						smartDetectList = new ArrayList<String>();
						detect = new ArrayList<DetectElement>();
						// These defaults cover keys missing from a single alarm. hasCloudRecord
						// and hasLinkage read false when they are absent.
						skip = new Skip();
					}
					
					public String type;
					public String subType;
					public String title;
					public String remark;
					public String time;
					public String thumbUrl;
					public List<String> picUrl;
					public Skip skip;
					public String token;
					public String alarmIdStr;
					public long alarmId;
					public List<String> smartDetectList;
					public List<DetectElement> detect;
					public boolean hasCloudRecord;
					public String lrecordStopTime;
					public boolean hasLinkage;
					public String labelType;
					public boolean isVeriFace;
					public String typeInt;
					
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
			}

			public static class ApAlarmsElement {
				public ApAlarmsElement() {
					// Ap alarms use their own AlarmsElement type with serverTime and
					// isStopSosAlarm and no list fields.
					alarms = new ArrayList<AlarmsElement>();
				}

				public String apId;
				public String messageFlag;
				public String apName;
				public String apType;
				public List<AlarmsElement> alarms;

				public static class AlarmsElement {
					public AlarmsElement() {
						// skip is the only field with a default, since this type holds no lists.
						skip = new Skip();
					}
					
					public String type;
					public String subType;
					public String title;
					public String remark;
					public String time;
					public String serverTime;
					public Skip skip;
					public long alarmId;
					public boolean isStopSosAlarm;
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
}
