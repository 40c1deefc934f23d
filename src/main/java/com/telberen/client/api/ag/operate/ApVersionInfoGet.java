/*
 * Queries version information for many defence-zone modules in one call. The request lists
 * devices, each with the apList of module ids to check. The reply mirrors that shape with, per
 * module, its version, a canBeUpgrade flag and upgrade package details. build() serializes the
 * nested lists under "ag.operate.ApVersionInfoGet".
 */
package com.telberen.client.api.ag.operate;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取防区版本信息
 */
public class ApVersionInfoGet extends SaasApiRequest{
	public RequestData data=new RequestData();
	public static class RequestData{
		public static class DevicesElement{
			public String deviceId;
			/**
			 * Module ids for this device. An empty list is sent as [] rather than left out.
			 */
			public List<String> apList = new ArrayList<String>();
		}
		/**
		 * Starts empty: add one DevicesElement per device before build(), or the request sends
		 * "devices":[].
		 */
		public List<DevicesElement> devices=new ArrayList<DevicesElement>();
	}
	@Override
	public boolean build() {
		return super.buildSaasApi("ag.operate.ApVersionInfoGet",new Gson().toJson(data,RequestData.class),"217731");
	}
	public static class ResponseData{
		public static class DevicesElement{
			public String deviceId;
			public static class AplistElement{
				public String apId;
				public String version;
				/**
				 * Reads as false when the reply omits the key.
				 */
				public boolean canBeUpgrade;
				public static class UpgradeInfo{
					public String packageUrl;
					public String version;
					public String description;
				}
				/**
				 * Built in advance, so a reply with no upgradeInfo still gives an object whose
				 * fields are null. Only an explicit JSON null replaces it.
				 */
				public UpgradeInfo upgradeInfo = new UpgradeInfo();
			}
			/**
			 * The key is lower-case "aplist" here but "apList" in the request. Gson matches names
			 * exactly, so the reply must use "aplist".
			 */
			public List<AplistElement> aplist = new ArrayList<AplistElement>();
		}
		public List<DevicesElement> devices=new ArrayList<DevicesElement>();
	}
	public static class Response extends SaasApiResponse{
		public ResponseData data;
		@Override
		public void parseData(JSONObject json) {
			Gson gson=new Gson();
			try {
				this.data=gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
