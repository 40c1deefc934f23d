/*
 * Wraps the device.auth.RoleAdd call. It sends an authFunctions string and a roleName, and reads
 * back the new roleId. build() serializes data when called, and createResponse() supplies the
 * Response.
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
public class RoleAdd extends SaasApiRequest {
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
        /**
         * A long that stays 0 if the reply lacks it, and data stays null if parsing fails.
         */
        public long roleId;
        
    }
    
    public static class RequestData {
        public String authFunctions;
        /**
         * Null Strings are omitted from the body.
         */
        public String roleName;
        
    }
    
    public RequestData data = new RequestData();
    
    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("device.auth.RoleAdd", gson.toJson(data),"217731");
    }
    
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
