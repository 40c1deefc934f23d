/*
 * Wraps the dclouduser.share.UpdateShareDevicePermisson call. The many optional fields of data are
 * serialized by build() when it runs, and the result of buildSaasApi is returned. createResponse()
 * supplies a Response that maps the reply onto ResponseData, which carries a single userId.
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
public class UpdateShareDevicePermisson extends SaasApiRequest {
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
         * Only userId is mapped, and Gson ignores any other keys in the reply.
         */
        public String userId;
        
    }
    
    public static class RequestData {
        public String account;
        public String cancelPermisson;
        public String addPermisson;
        public String devName;
        public String deviceName;
        public String endTime;
        public String devPassword;
        public String arcAuth;
        public String deviceCode;
        /**
         * As a primitive this is always written, as false when unset. The String fields, by
         * contrast, are omitted while null.
         */
        public boolean cancelConfigure;
        public String functions;
        public String operateType;
        
    }
    
    public RequestData data = new RequestData();
    
    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("dclouduser.share.UpdateShareDevicePermisson", gson.toJson(data),"220452");
    }
    
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
