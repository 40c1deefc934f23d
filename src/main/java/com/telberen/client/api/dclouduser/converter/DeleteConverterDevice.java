/*
 * Builds the request that deletes one converter device by its ID and maps the reply onto a
 * placeholder type. data.deviceId has to be set before build(), because build() serializes data as
 * it stands at that moment.
 */
package com.telberen.client.api.dclouduser.converter;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeleteConverterDevice extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        /**
         * Gson leaves null fields out by default, so an unset ID sends {} instead of a null key.
         */
        public String deviceId;
    }

    public static class ResponseData {
        public int _nouse;
    }

    

	@Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("dclouduser.converter.DeleteConverterDevice", gson.toJson(data), "224228");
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
            	// The org.json object is rendered to text and then parsed again by Gson into
            	// ResponseData.
            	data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            }catch (JsonParseException e)
            {
            	e.printStackTrace();
            }
        }
	
    }

	
}
