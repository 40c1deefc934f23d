/*
 * Wraps the device.auth.ModifyAuth call. It identifies an authorization by id and sends its new
 * roleId, friend and group id lists, and device channels. build() serializes data when it runs and
 * returns buildSaasApi's boolean. createResponse() supplies the Response.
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
public class ModifyAuth extends SaasApiRequest {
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
         * Both id and roleId are primitives, so an unset one is sent as 0 rather than left out.
         */
        public long id;
        public long roleId;
        /**
         * Empty lists are still sent, as [], so leaving one empty does not drop the key.
         */
        public List<Long> friends = new ArrayList<Long>();
        public List<Long> groups = new ArrayList<Long>();
        public List<AuthChannelsElement> authChannels = new ArrayList<AuthChannelsElement>();
        
        public static class AuthChannelsElement {
            public String deviceCode;
            /**
             * channelId is a String in this request.
             */
            public String channelId;
            
        }
        
    }
    
    public RequestData data = new RequestData();
    
    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("device.auth.ModifyAuth", gson.toJson(data),"217731");
    }
    
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
