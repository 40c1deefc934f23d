/*
 * Reads a device's detection region settings, using its login name and password, and maps them
 * onto a struct of three string fields. Gson fills those fields only when the reply's DetectRegion
 * object uses the exact keys IVS1, IVS2 and IVS3.
 */
package com.telberen.client.api.dclouduser.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetCrossRegionDetection extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        public String deviceId;
        public String devName;
        public String devPassword;
    }

    public static class ResponseData {
        /**
         * Starts as an empty struct, so if the reply lacks DetectRegion the three fields read as
         * null and the struct itself is not null.
         */
        public DetectRegionStruct DetectRegion = new DetectRegionStruct();
        
        public static class DetectRegionStruct  {
        	public DetectRegionStruct() {
			}
            public String IVS1;
            public String IVS2;
            public String IVS3;
        }

    }

	@Override
	public boolean build() {
		Gson gson = new Gson();
        return buildSaasApi("dclouduser.device.GetCrossRegionDetection", gson.toJson(data), "220494");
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
            	// A parse error is only printed, leaving data null.
            	data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            }catch (JsonParseException e)
            {
            	e.printStackTrace();
            }
        }
	
    }
}
