/*
 * Wraps the device.auth.DeleteAuth call. It takes an authorization id plus lists of channels,
 * friend ids and group ids. build() serializes data when called and hands it to buildSaasApi.
 * createResponse() supplies a Response whose ResponseData holds only _nouse.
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
public class DeleteAuth extends SaasApiRequest {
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
        public List<AuthChannelsElement> authChannels = new ArrayList<AuthChannelsElement>();
        /**
         * Each list starts empty and is sent as [] if nothing is added.
         */
        public List<Long> friends = new ArrayList<Long>();
        /**
         * A primitive, so the body always contains "id", as 0 when unset.
         */
        public long id;
        public List<Long> groups = new ArrayList<Long>();
        
        public static class AuthChannelsElement {
            public String deviceCode;
            public String channelId;
            
        }
        
    }
    
    public RequestData data = new RequestData();
    
    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("device.auth.DeleteAuth", gson.toJson(data),"217731");
    }
    
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
