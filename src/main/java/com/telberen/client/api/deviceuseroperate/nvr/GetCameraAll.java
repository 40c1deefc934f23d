/*
 * Builds the deviceuseroperate.nvr.GetCameraAll request from the device login fields and parses
 * the reply into a camera list. Each camera carries its channel numbers, state and a DeviceInfo
 * block, which in turn holds a list of video inputs with stream URLs. build serializes data with
 * Gson for buildSaasApi, and Response.parseData maps the reply JSON onto this tree.
 */
package com.telberen.client.api.deviceuseroperate.nvr;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetCameraAll extends SaasApiRequest {
	public static class RequestData {
		public String devName;
		public String devPassword;
		public String deviceId;
	}

	public static class ResponseData {
		public List<CameraElement> camera = new ArrayList<CameraElement>();

		/**
		 * Gson matches JSON keys to these field names exactly, case included. Renaming a
		 * capitalised field here means it is no longer filled and stays at its default.
		 */
		public static class CameraElement {
			public boolean Enable;
			public String DeviceID;
			public int Channel;
			public int UniqueChannel;
			public String Type;
			public String connectionState;
			public String VideoStandard;
			public String VideoStream;
			/**
			 * Starts as an empty object, but a reply that holds an explicit null for this key
			 * makes Gson set it to null.
			 */
			public DeviceInfoStruct DeviceInfo = new DeviceInfoStruct();

			public static class DeviceInfoStruct {
				public boolean Enable;
				public String Name;
				public String DeviceClass;
				public String DeviceType;
				public String Address;
				public int Port;
				public int HttpPort;
				public int RtspPort;
				public String Mac;
				public String SerialNo;
				public String ProtocolType;
				public int HttpsPort;
				public String UserName;
				public int AudioInputChannels;
				public boolean PoE;
				public int PoEPort;
				public int Encryption;
				public int VideoInputChannels;
				/**
				 * If the reply has no VideoInputs key, this keeps its empty initial list, so it
				 * can be iterated without a null check.
				 */
				public List<VideoInputsStructElement> VideoInputs = new ArrayList<VideoInputsStructElement>();

				public static class VideoInputsStructElement {
					public String Name;
					public String ServiceType;
					public String MainStreamUrl;
					public String ExtraStreamUrl;
					public int BufDelay;
					public boolean Enable;
				}

			}
		}
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject jsonData) {
			Gson gs = new Gson();
			try {
				data = gs.fromJson(jsonData.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("deviceuseroperate.nvr.GetCameraAll",
				new Gson().toJson(data), "222210");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
