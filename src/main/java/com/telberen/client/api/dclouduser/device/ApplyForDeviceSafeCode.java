/*
 * Exchanges a code for a device safe code. build() sends the code as JSON, and parseData copies
 * the reply's Safecode value into ResponseData.
 */
package com.telberen.client.api.dclouduser.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ApplyForDeviceSafeCode extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        public String code;
    }

    public static class ResponseData {
        /**
         * Gson matches keys case-sensitively by default, so this field reads only a key spelled
         * exactly Safecode; renaming the field would leave it null.
         */
        public String Safecode;
    }

	@Override
	public boolean build() {
		Gson gson = new Gson();
        return buildSaasApi("dclouduser.device.ApplyForDeviceSafeCode", gson.toJson(data), "221408");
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
            	// A failed parse prints the stack trace and leaves data null.
            	data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            }catch (JsonParseException e)
            {
            	e.printStackTrace();
            }
        }
	
    }
}
