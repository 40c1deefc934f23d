/*
 * Updates one smart device attached to an alarm hub through the civil API and reads back a boolean
 * result. Fields left null on data are dropped from the JSON by Gson's defaults, so only the
 * values that were set are sent. build() serializes the whole request with Gson and passes it with
 * a fixed path to buildCivilApi. The Response from createResponse() decodes the reply.
 */
package com.talberel.businesslogic.arcservice.reqentity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.ecloud.client.TelberenResponse;
import com.telberen.ecloud.client.SaasApiResponse;
import com.mm.android.sassmodule.GetSmartDevInfo4Care;

import java.util.ArrayList;
import java.util.List;

import app.civil.CivilApiRequest2;

import org.json.JSONObject;

public class UpdateSmartDev extends CivilApiRequest2 {
	public UpdateSmartDev() {
		this.data = new RequestData();
	}

	public RequestData data;

	/**
	 * None of these request lists is initialised. An untouched list is therefore null and is
	 * omitted from the JSON, rather than sent as [].
	 */
	public static class RequestData {
		public String deviceId;
		public String devUser;
		public String devPassword;
		public String authUserId;
		public String userId;
		public String sn;
		public String name;
		public Integer shortAddr;
		public Integer encryption;
		public Integer intensity;
		public String operationMode;
		public String inputType;
		public String alarmType;
		public List<String> alarmArmProfile;
		public Integer alarmEnableDelay;
		public Integer alarmDisableDelay;
		public Boolean alarmDelayEnable;
		public String alarmTone;
		public String tamper;
		public Boolean ipcUnderArc;
		public Boolean smartDevListVolumeTest;
		public Integer smartDevListVolume;
		public Boolean ledEnable;
		public String ledBrightnessLevel;
		public Boolean smartDevListLedIndication;
		public List<Integer> smartDevListSubSystems;
		public Boolean smartDevListEnable;
		public Integer smartDevListSensitivity;
		public Boolean smartDevListBeepIndication;
		public Boolean smartDevListAlarmLedIndication;
		public Integer smartDevListDuration;
		public Integer smartDevListRssi;
		public List<Integer> wirelessDevConfigBellEnable;
		public Integer lockLoginTimes;
		public Boolean lockLoginEnable;
		public Integer lockState;
		public Integer loginFailLockTime;
		public List<Integer> smartDevListRecordChannels;
		public Boolean smartDevListRecordEnable;
		public Boolean smartDevListExtAlarmEnable;
		public Integer exPowerCheck;
		/**
		 * Reuses the element type nested in GetSmartDevInfo4Care's response data, so channel
		 * entries read from that reply can be put here as they are.
		 */
		public List<GetSmartDevInfo4Care.ResponseData.ResultsElement.RecordChannelsInfo> recordChannelsInfo;
		public Boolean wirelessDevConfigFullDayAlarm;
		public Boolean recordEnable;
		public Integer smartDevListPowerState;
		public Integer relayEnable;
		public Boolean smartDevListSosEnable;
		public String status;
		public String sensorType;
		public String antiMispress;
		public String testFunctionType;
		public Boolean testEnable;
		public Integer heartbeatInterval;
		public Integer heartbeatOfflineTimes;
		public Boolean cardReaderEnable;
		public Integer smartDevBeepVolume;
		public Integer relayIndex;
		public List<ButtonElement> button;
		public Boolean chime;
		public Boolean armingWithoutPassword;
		public Integer roomId;
		/**
		 * Gson uses field names as JSON keys, so the capitalised names here become the keys
		 * SirenLinkage, Type and Enable. Renaming them changes what is sent.
		 */
		public static class ButtonElement {
			/**
			 * Starts empty, so a button with no linked sirens carries an empty array.
			 */
			public List<Integer> SirenLinkage = new ArrayList<>();
			public String Type;
			public Boolean Enable;
		}
	}

	public boolean build() {
		Gson gson = new Gson();
		String data = gson.toJson(this);
		return buildCivilApi("alarmhub/deviceOperate/updateSmartDev", data);
	}

	public static class ResponseData {
		/**
		 * Defaults to false when the reply has no result key.
		 */
		public boolean result;
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;
		@Override
		public void parseData(JSONObject json) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				// A parse error is only printed, so data then stays null in this fresh Response.
				e.printStackTrace();
			}
		}
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
