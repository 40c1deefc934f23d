/*
 * Sends the connect heartbeat call with a placeholder body and maps its reply onto a placeholder
 * type. build() serializes data to JSON, and the Response from createResponse() reads the reply
 * back with Gson.
 */
package com.telberen.client.api.dclouduser.connect;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CheckHeartBeat extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        /**
         * Gson writes primitives even when they are zero, so the body sent is {"_nouse":0}, never
         * an empty object.
         */
        public int _nouse;
    }

    public static class ResponseData {
        public int _nouse;
    }

    

	@Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("dclouduser.connect.CheckHeartBeat", gson.toJson(data), "220452");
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
            	// On a JsonParseException only the stack trace is printed, so data stays null for
            	// a new Response.
            	data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            }catch (JsonParseException e)
            {
            	e.printStackTrace();
            }
        }
	
    }

	
}
