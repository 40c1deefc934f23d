/*
 * Uploads a device's name, credentials and channel list through
 * device.manager.P2PDeviceInfoUpload. build() serializes data, including every ChannelsElement
 * added to channels, and the reply is parsed only into a single int field.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class P2PDeviceInfoUpload extends SaasApiRequest {
    public RequestData data;

    public static class RequestData {
    	/**
    	 * 设备名称
    	 */
    	public String deviceName;
    	/**
    	 * 设备ID
    	 */
    	public String deviceId;
    	/**
    	 * 设备用户名
    	 */
    	public String deviceUsername;
    	/**
    	 * 设备密码
    	 */
    	public String devicePassword;
    	/**
    	 * Each element becomes a JSON object with channelId, channelName and channelPictureMode,
    	 * and Gson leaves out any of these that is null.
    	 */
    	public List<ChannelsElement> channels;
    	public static class ChannelsElement {
    		public String channelId;
    		public String channelName;
    		public String channelPictureMode;
	    	public ChannelsElement() {
	    		
	    	}
    	}
    	public RequestData() {
    		// Starting with an empty list means an upload with no channels sends channels as []
    		// instead of omitting the key, and callers can add elements without creating the list.
    		channels = new ArrayList<ChannelsElement>();
    	}
    }

    public static class ResponseData {
    	/** nouse */
    	public int _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataJson) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public P2PDeviceInfoUpload() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // Serializing here captures the channels list as it stands, so elements added after
        // build() are not in the body.
        boolean ret = buildSaasApi("device.manager.P2PDeviceInfoUpload", gson.toJson(data), "217731");
        return ret;
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
