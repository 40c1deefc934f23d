/*
 * Wraps the device.auth.DeviceAuthGet call for one deviceId and channelId. The reply is mapped
 * onto ResponseData: a list of per-user functions strings plus two share counts. build()
 * serializes data when called, and createResponse() supplies the Response.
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
public class DeviceAuthGet extends SaasApiRequest {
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
         * Starts empty, so a reply without authInfos yields an empty list.
         */
        public List<AuthInfosElement> authInfos = new ArrayList<AuthInfosElement>();
        public int allowShareCount;
        /**
         * Both counts are ints that default to 0 when missing, so 0 cannot be told apart from an
         * absent key.
         */
        public int leftShareCount;
        
        public static class AuthInfosElement {
            public String functions;
            public long userId;
            
        }
        
    }
    
    public static class RequestData {
        public String deviceId;
        /**
         * Both ids are Strings, and null ones are omitted from the body.
         */
        public String channelId;
        
    }
    
    public RequestData data = new RequestData();
    
    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("device.auth.DeviceAuthGet", gson.toJson(data),"217731");
    }
    
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
