/*
 * Wraps the device.auth.GetAuthById call. It sends one id and maps back a single authorization:
 * its role, its target members and its device channels. build() serializes data at call time and
 * returns buildSaasApi's result. The Response from createResponse() parses the reply into the
 * nested ResponseData.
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
public class GetAuthById extends SaasApiRequest {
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
         * Pre-built, so role is non-null even when the reply omits it, and its fields then keep
         * their defaults.
         */
        public Role role = new Role();
        /**
         * Both lists start empty, so absent keys give empty lists.
         */
        public List<AuthTargetElement> authTarget = new ArrayList<AuthTargetElement>();
        public List<AuthChannelsElement> authChannels = new ArrayList<AuthChannelsElement>();
        public long id;
        public String authName;
        
        public static class Role {
            public long roleId;
            public String authFunctions;
            public String roleName;
            
        }
        
        public static class AuthTargetElement {
            public String groupName;
            /**
             * Each target carries both groupId and friendId as longs. The one not present in the
             * reply stays 0.
             */
            public int memberType;
            public long groupId;
            public long friendId;
            
        }
        
        public static class AuthChannelsElement {
            public String deviceCode;
            public String channelId;
            
        }
        
    }
    
    public static class RequestData {
        /**
         * A primitive, so it is sent as 0 if never set.
         */
        public long id;
        
    }
    
    public RequestData data = new RequestData();
    
    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("device.auth.GetAuthById", gson.toJson(data),"217731");
    }
    
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
