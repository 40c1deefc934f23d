/*
 * Wraps the dclouduser.share.getShareDeviceByOwnerEmail call. It sends one ownerEmail string and
 * expects a list of device codes back. build() serializes data when called and returns
 * buildSaasApi's boolean. createResponse() gives the Response whose parseData fills ResponseData.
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
public class getShareDeviceByOwnerEmail extends SaasApiRequest {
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
    
    public static class RequestData {
        /**
         * If this is left null the body is {}, because Gson omits null fields.
         */
        public String ownerEmail; 
    } 

    public static class ResponseData {
        /**
         * Starts empty, so a reply without deviceCodeList still gives an empty list rather than
         * null.
         */
        public List<String> deviceCodeList = new ArrayList<String>();
    } 

    public RequestData data = new RequestData();
    
    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("dclouduser.share.getShareDeviceByOwnerEmail", gson.toJson(data),"220452");
    }
    
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
