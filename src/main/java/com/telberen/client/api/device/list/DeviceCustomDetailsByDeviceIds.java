/*
 * Builds the request for the device.list.DeviceCustomDetailsByDeviceIds call and maps its reply.
 * Callers fill the public data tree and then call build(). build() turns data into JSON with Gson
 * and passes it, with the method name and the code "217731", to buildSaasApi. The reply object
 * comes from createResponse(), and its parseData copies the JSON into ResponseData. Request and
 * response each declare their own nested DeviceListElement class, so the two cannot be used in
 * place of each other.
 */
package com.telberen.client.api.device.list;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeviceCustomDetailsByDeviceIds extends SaasApiRequest {

	    /**
	     * Mutable request body; build() reads it only when called, so every change must be made
	     * before build().
	     */
	    public RequestData data = new RequestData();
	    public static class RequestData {
	        public String language;
	        public List<DeviceListElement> deviceList;
	        public List<String> properties;
	        /**
	         * One entry per requested deviceId. apList and channelList start empty so callers can
	         * add to them directly, and a list left empty is sent as [] rather than dropped.
	         */
	        public static class DeviceListElement {
	            public String deviceId;
	            public String productId;
	            public List<String> apList;
	            public List<String> channelList;
	            public DeviceListElement() {
	            	apList = new ArrayList<String>();
	            	channelList = new ArrayList<String>();
	            }
	        }
	        /**
	         * Because the lists are preset, they are non-null unless a caller replaces them.
	         * language stays null until set, and Gson leaves null fields out of the JSON by
	         * default.
	         */
	        public RequestData() {
	        	deviceList = new ArrayList<DeviceCustomDetailsByDeviceIds.RequestData.DeviceListElement>();
	        	properties = new ArrayList<String>();
	        }
	    }

	    @Override
		public boolean build() {
	        // The JSON text is captured at this moment, so later edits to data do not reach the
	        // built request. The boolean from buildSaasApi is returned unchanged.
	        return buildSaasApi("device.list.DeviceCustomDetailsByDeviceIds", new Gson().toJson(data),"217731");
	    }

	    @Override
		public TelberenResponse createResponse() {
	        return new Response();
	    }

	    /**
	     * Gson fills this shape from the reply through the no-argument constructors. A key missing
	     * from the reply therefore keeps the empty list the constructor set.
	     */
	    public static class ResponseData {
	        public List<DeviceListElement> deviceList;
	        public static class DeviceListElement {
	            public String deviceId;
	            public String deviceModel;
	            public String deviceName;
	            public String deviceModelPic;
	            public String deviceModelName;
	            public String productId;
	            public String productIcon;
	            public String productName;
	            public String productModel;
	            public String ability;
	            public List<ApListElement> apList;
	            public List<ChannelsElement> channels;
	            public static class ApListElement {
	                public String apId;
	                public String apModelPic;
	                public String apModelName;
	                public String apType;
	                public String apName;
	            }
	            public static class ChannelsElement {
	                public String channelId;
	                public String channelName;
	                public String ability;
	            }
	            public DeviceListElement() {
	            	apList = new ArrayList<DeviceCustomDetailsByDeviceIds.ResponseData.DeviceListElement.ApListElement>();
	            	channels = new ArrayList<DeviceCustomDetailsByDeviceIds.ResponseData.DeviceListElement.ChannelsElement>();
	            }
	        }
	        public ResponseData() {
	        	deviceList = new ArrayList<DeviceCustomDetailsByDeviceIds.ResponseData.DeviceListElement>();
	        }
	    }

	    public static class Response extends SaasApiResponse {
	        public ResponseData data;
	        /**
	         * Bridges org.json to Gson by printing jo back to text and parsing that. On a
	         * JsonParseException the trace is printed and data keeps its previous value, which is
	         * null for a new Response, so readers must check for null.
	         */
	        @Override
			public void parseData(JSONObject jo) {
	            Gson gson = new Gson();
	            try {
	                this.data = gson.fromJson(jo.toString(), ResponseData.class);
	            } catch (JsonParseException e) {
	                e.printStackTrace();
	            }
	        }
	    }
	}
