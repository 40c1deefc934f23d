/*
 * Reads one device's network settings, such as address, gateway, mask, physical address and DNS
 * servers, and maps them onto ResponseData. Only the device ID is sent.
 */
package com.telberen.client.api.dclouduser.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetDeviceNetworkInfo extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
		public String deviceId;
    }

    public static class ResponseData {
        public String name;
        /**
         * Boxed rather than primitive, so a reply without this key leaves it null, which is
         * distinct from false.
         */
        public Boolean dhcpEnable;
        /**
         * Gson matches this exact spelling, with a lower-case i, against the reply key.
         */
        public String iPAddress;
        public String defaultGateway;
        public String subnetMask;
        public String physicalAddress;
        /**
         * Empty by default, so a missing key yields an empty list.
         */
        public List<String> dnsServers = new ArrayList<String>();
    }

	@Override
	public boolean build() {
		Gson gson = new Gson();
        return buildSaasApi("dclouduser.device.GetDeviceNetworkInfo", gson.toJson(data), "221368");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

    public static class Response extends SaasApiResponse {
    	public Response () {
    	}
        public ResponseData data;
        
        @Override
        public void parseData(JSONObject jsonObject) {
        	
            Gson gson = new Gson();
            try {
            	// On a parse failure the stack trace is printed and data stays null.
            	data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            }catch (JsonParseException e)
            {
            	e.printStackTrace();
            }
        }
	
    }
}
