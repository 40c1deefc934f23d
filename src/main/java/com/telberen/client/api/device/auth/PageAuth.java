/*
 * Wraps the device.auth.PageAuth call, which requests one page of authorizations by pageNo and
 * pageSize. Each list entry has the same shape as GetAuthById's reply: id, role, targets and
 * channels. build() serializes data when called and returns buildSaasApi's result. parseData maps
 * the page onto ResponseData.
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
public class PageAuth extends SaasApiRequest {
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
        public List<ListElement> list = new ArrayList<ListElement>();
        /**
         * The paging fields arrive as Strings, so totalCount "25" with pageSize "10" must be
         * parsed to numbers before working out that there are 3 pages.
         */
        public String totalCount;
        public String pageNo;
        public String pageSize;
        
        /**
         * These nested classes mirror GetAuthById's but are separate types, so values cannot be
         * assigned across the two.
         */
        public static class ListElement {
            public long id;
            /**
             * Pre-built, so role stays non-null when an entry omits it.
             */
            public Role role = new Role();
            public List<AuthTargetsElement> authTargets = new ArrayList<AuthTargetsElement>();
            public List<AuthChannelsElement> authChannels = new ArrayList<AuthChannelsElement>();
            public String authName;
            
            public static class Role {
                public long roleId;
                public String authFunctions;
                public String roleName;
                
            }
            
            public static class AuthTargetsElement {
                public String groupName;
                public int memberType;
                /**
                 * groupId and friendId are longs that default to 0 when absent from an entry.
                 */
                public long groupId;
                public long friendId;
                
            }
            
            public static class AuthChannelsElement {
                public String deviceCode;
                public String channelId;
                
            }
            
        }
        
    }
    
    public static class RequestData {
        public String pageSize;
        /**
         * Both are Strings and are omitted while null, so set both to request a specific page.
         */
        public String pageNo;
        
    }
    
    public RequestData data = new RequestData();
    
    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("device.auth.PageAuth", gson.toJson(data),"217731");
    }
    
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
