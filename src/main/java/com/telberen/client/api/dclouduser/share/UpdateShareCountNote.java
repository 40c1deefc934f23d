/*
 * Wraps the dclouduser.share.UpdateShareCountNote call, which carries an account and a note.
 * build() serializes data at call time and returns buildSaasApi's result. The Response made by
 * createResponse() reads the reply into a ResponseData.
 */
package com.telberen.client.api.dclouduser.share;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * dclouduser.share
 */
public class UpdateShareCountNote extends SaasApiRequest {
    public static class Response extends SaasApiResponse {
        public ResponseData data;
        
        @Override
        public void parseData(JSONObject jo) {
            Gson gson = new Gson();
            try {
                // If the reply cannot be mapped, the exception is printed and data stays null.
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
        
        public String account;
        public String note;
        
    }
    
    public RequestData data = new RequestData();
    
    @Override
    public boolean build() {
        Gson gson = new Gson();
        // With only note set, the body is {"note":"..."}, since a null account is omitted.
        return buildSaasApi("dclouduser.share.UpdateShareCountNote", gson.toJson(data),"224450");
    }
    
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
