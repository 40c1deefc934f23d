/*
 * Wraps the device.auth.GetAuthFunctions call. Nothing meaningful is sent, and the reply is mapped
 * onto a list of function and remark string pairs. build() serializes data when called, and
 * createResponse() supplies the Response.
 */
package com.telberen.client.api.device.auth;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * device.auth
 */
public class GetAuthFunctions extends SaasApiRequest {
    public static class Response extends SaasApiResponse {
        public ResponseData data;
        
        @Override
        public void parseData(JSONObject jo) {
            Gson gson = new Gson();
            try {
                // If parsing fails the exception is printed and data stays null, so callers
                // reading data.authFunctions must handle that.
                data = gson.fromJson(jo.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    
    public static class ResponseData {
        /**
         * Starts empty, so a reply without authFunctions gives an empty list.
         */
        public List<AuthFunctionsElement> authFunctions = new ArrayList<AuthFunctionsElement>();
        
        public static class AuthFunctionsElement {
            public String function;
            public String remark;
            
        }
        
    }
    
    public static class RequestData {
        /**
         * The only field, and a primitive, so the body is always {"_nouse":0} unless it is
         * changed.
         */
        public int _nouse;
        
    }
    
    public RequestData data = new RequestData();
    
    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("device.auth.GetAuthFunctions", gson.toJson(data),"217731");
    }
    
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
