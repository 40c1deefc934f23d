/*
 * Wraps the device.auth.DeleteAuthById call, which sends a single id. build() serializes data at
 * call time and returns buildSaasApi's result. createResponse() supplies the Response.
 */
package com.telberen.client.api.device.auth;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * device.auth
 */
public class DeleteAuthById extends SaasApiRequest {
    public static class Response extends SaasApiResponse {
        public ResponseData data;
        
        @Override
        public void parseData(JSONObject jo) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jo.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    
    public static class ResponseData {
        public int _nouse;
    }
    
    public static class RequestData {
        /**
         * Sent even when unset, so the body becomes {"id":0}.
         */
        public long id;
        
    }
    
    public RequestData data = new RequestData();
    
    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("device.auth.DeleteAuthById", gson.toJson(data),"217731");
    }
    
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
