/*
 * Wraps the device.ability.AbilityEnableConfig call for one deviceId. data holds two lists:
 * device-level entries, each a type with an enable value, and per-channel entries, each a
 * channelId with its own list of such pairs. build() serializes the whole tree when called and
 * returns buildSaasApi's result. createResponse() supplies the Response.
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
public class AbilityEnableConfig extends SaasApiRequest {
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
        public String deviceId;
        /**
         * For channel 3 with one detail, this becomes
         * "channels":[{"channelId":3,"detail":[{"type":"...","enable":"..."}]}], and each list
         * still sends [] when left empty.
         */
        public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();
        public List<DeviceElement> device = new ArrayList<DeviceElement>();
        
        public static class ChannelsElement {
            /**
             * An int, so every element sends channelId, which is 0 if it was never set.
             */
            public int channelId;
            public List<DetailElement> detail = new ArrayList<DetailElement>();
            
            public static class DetailElement {
                public String type;
                public String enable;
                
            }
            
        }
        
        public static class DeviceElement {
            /**
             * type and enable are Strings and are dropped from the JSON while null.
             */
            public String type;
            public String enable;
            
        }
        
    }
    
    public RequestData data = new RequestData();
    
    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("device.ability.AbilityEnableConfig", gson.toJson(data),"217731");
    }
    
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
