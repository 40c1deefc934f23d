/*
 * Wraps the device.auth.RoleBatchDelete call. It sends a list of role ids to remove. build()
 * serializes data when it runs and returns buildSaasApi's boolean. createResponse() supplies a
 * Response whose ResponseData holds only _nouse.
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
public class RoleBatchDelete extends SaasApiRequest {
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
         * Role ids are Strings here, while RoleAdd returns roleId as a long, so convert with
         * String.valueOf before adding. An empty list is sent as [].
         */
        public List<String> roleIdList = new ArrayList<String>();
        
    }
    
    public RequestData data = new RequestData();
    
    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("device.auth.RoleBatchDelete", gson.toJson(data),"217731");
    }
    
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
