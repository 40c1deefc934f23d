/*
 * Wraps the dclouduser.share.SetShareDeviceTo call. Callers fill the public data object first,
 * because build() serializes it with Gson at that moment. build() then passes the method name, the
 * JSON body and a fixed string to buildSaasApi and returns that call's boolean. createResponse()
 * hands back a fresh Response, whose parseData maps the reply JSON onto ResponseData.
 */
package com.telberen.client.api.dclouduser.share;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * dclouduser.share
 */
public class SetShareDeviceTo extends SaasApiRequest {
    public static class Response extends SaasApiResponse {
        public ResponseData data;
        
        @Override
        public void parseData(JSONObject jo) {
            Gson gson = new Gson();
            try {
                // A JsonParseException is only printed and not rethrown, so data keeps its prior
                // value, which is null on a new Response.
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
         * Starts as an empty list, so an unfilled request still sends "param":[] rather than
         * leaving the key out.
         */
        public List<ParamElement> param = new ArrayList<ParamElement>();
        /**
         * String fields that are still null are left out of the JSON under Gson's default
         * settings.
         */
        public String account;
        public String accountNote;
        
        public static class ParamElement {
            public String deviceCode;
            public String functions;
            
        }
    }
    
    public SetShareDeviceTo.RequestData data = new SetShareDeviceTo.RequestData();
    
    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("dclouduser.share.SetShareDeviceTo", gson.toJson(data),"224521");
    }
    
    @Override
    public TelberenResponse createResponse() {
        return new SetShareDeviceTo.Response();
    }
}
