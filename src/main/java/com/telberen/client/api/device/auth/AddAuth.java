/*
 * Wraps the device.auth.AddAuth call. The call names an authorization, gives it a role, lists
 * friend and group ids as targets, and attaches device channels. build() serializes data when
 * called and returns buildSaasApi's boolean. The Response from createResponse() reads back the new
 * id.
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
public class AddAuth extends SaasApiRequest {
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
         * Stays 0 if the reply lacks id or fails to parse, in which case data itself stays null.
         */
        public long id;
        
    }
    
    public static class RequestData {
        public String authName;
        /**
         * A primitive long, so it is always sent, as 0 when unset.
         */
        public long roleId;
        /**
         * Ids are boxed Longs. Empty lists are sent as [], not omitted.
         */
        public List<Long> friends = new ArrayList<Long>();
        public List<Long> groups = new ArrayList<Long>();
        public List<AuthChannelsElement> authChannels = new ArrayList<AuthChannelsElement>();
        
        public static class AuthChannelsElement {
            public String deviceCode;
            /**
             * channelId is a String here, even though channel ids are ints in the ability classes.
             */
            public String channelId;
            
        }
        
    }
    
    public RequestData data = new RequestData();
    
    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("device.auth.AddAuth", gson.toJson(data),"217731");
    }
    
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
