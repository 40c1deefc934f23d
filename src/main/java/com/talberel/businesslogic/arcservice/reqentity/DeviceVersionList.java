/*
 * Fetches version data for devices through the deviceVersionList API. build(index) converts data
 * with Utils.toJSONByBean for buildApi. Response maps the reply onto ResponseData: a count, plus
 * one entry per device with its version, an upgrade flag and upgrade package details.
 */
package com.talberel.businesslogic.arcservice.reqentity;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeviceVersionList extends BaseRequest {
	public static class Response extends BaseResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject jsonObject) {
			data = Utils.toBeanByJSON(jsonObject, ResponseData.class);
		}
	}
	public static class ResponseData {
		public int count;
		public List<DeviceVersionListElement> deviceVersionList;
		
		public ResponseData() {
	    	deviceVersionList = new ArrayList<>();
	    }

	    public static class DeviceVersionListElement {
	    	public String version;
	    	public String deviceId;
	    	public UpgradeInfo upgradeInfo;
	    	public boolean canBeUpgrade;
	    	
    	    /**
    	     * A freshly built element holds empty strings and its own UpgradeInfo, so upgradeInfo
    	     * is not null before any mapping.
    	     */
    	    public DeviceVersionListElement() {
    	    	version = "";
    	    	deviceId = "";
    	    	upgradeInfo = new UpgradeInfo();
    	    }

    	    public static class UpgradeInfo {
    	    	public String packageUrl;
    	    	public String description;
    	    	public String version;
    	    	
    	    	public UpgradeInfo() {
	    	    	packageUrl = "";
	    	    	description = "";
	    	    	version = "";
	    	    }
    	    }
	    }
	}
	
	public RequestData data;
    public DeviceVersionList() {
    	data = new RequestData();
    }
    public static class RequestData {
    	public String token;
		/**
		 * Several ids share this one String field; how they are joined is not set by this class.
		 */
		public String deviceIds;
		
		public RequestData() {
	    	token = "";
	    	deviceIds = "";
	    }
    }
	@Override
	public boolean build(int index) {
		return buildApi("deviceVersionList", Utils.toJSONByBean(data), index, "T");
	}

	@Override
	public BaseResponse createResponse() {
		return new Response();
	}
}
