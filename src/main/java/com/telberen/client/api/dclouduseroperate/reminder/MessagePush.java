/*
 * Wraps the dclouduseroperate.reminder.MessagePush call. It sends a type and a country string and
 * reads back a messageMark and a uuid. build() serializes data when it runs, and createResponse()
 * supplies the Response that parses the reply.
 */
package com.telberen.client.api.dclouduseroperate.reminder;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * dclouduseroperate.reminder
 */
public class MessagePush extends SaasApiRequest {
    public static class Response extends SaasApiResponse {
        public ResponseData data;
        
        @Override
        public void parseData(JSONObject jo) {
            Gson gson = new Gson();
            try {
                // On a JsonParseException the trace is printed and data remains null.
                data = gson.fromJson(jo.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    
    public static class ResponseData {
        /**
         * A primitive, so a reply that lacks messageMark leaves it at 0, which looks the same as a
         * real 0.
         */
        public int messageMark;
        public String uuid;
        
    }
    
    public static class RequestData {
        public String type;
        public String country;
        
    }
    
    public RequestData data = new RequestData();
    
    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("dclouduseroperate.reminder.MessagePush", gson.toJson(data),"220452");
    }
    
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
