/*
 * Wraps the device.ability.AbilityEnableQuery call. The request names the abilities to ask about:
 * device-level types, and per channel a list of type strings. The reply mirrors that shape, with
 * each type paired with an enable value, and at channel level they sit inside detail objects.
 * build() serializes data when called, and parseData maps the reply.
 */
package com.telberen.client.api.device.ability;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * device.ability
 */
public class AbilityEnableQuery extends SaasApiRequest {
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
         * Both lists start empty, so keys missing from the reply give empty lists instead of null.
         */
        public List<DeviceElement> device = new ArrayList<DeviceElement>();
        public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();
        
        /**
         * These nested classes are distinct from RequestData's classes of the same names and
         * cannot be reused across the two.
         */
        public static class DeviceElement {
            public String type;
            public String enable;
            
        }
        
        public static class ChannelsElement {
            public int channelId;
            public List<DetailElement> detail = new ArrayList<DetailElement>();
            
            public static class DetailElement {
                public String type;
                public String enable;
                
            }
            
        }
        
    }
    
    public static class RequestData {
        public String deviceId;
        /**
         * Request device entries carry only a type, with no enable value.
         */
        public List<DeviceElement> device = new ArrayList<DeviceElement>();
        public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();
        
        public static class DeviceElement {
            public String type;
            
        }
        
        public static class ChannelsElement {
            public int channelId;
            /**
             * At channel level the request sends plain strings, e.g.
             * {"channelId":1,"type":["a","b"]}, while the reply uses detail objects.
             */
            public List<String> type = new ArrayList<String>();
            
        }
        
    }
    
    public RequestData data = new RequestData();
    
    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("device.ability.AbilityEnableQuery", gson.toJson(data),"217731");
    }
    
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
