/*
 * Wraps the dclouduser.share.SetShareVTODevice call. build() turns the four string fields of data
 * into JSON and passes them, with the method name and a fixed string, to buildSaasApi.
 * createResponse() supplies the matching Response, which parses the reply into ResponseData.
 * Because each call creates its own Gson instance, nothing is shared between requests.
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
public class SetShareVTODevice extends SaasApiRequest {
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
        public String roomId;
        public String deviceCode;
        public String deviceName;
        public String account;
        
    }
    
    /**
     * Every field is a String. With only roomId and account set, the body is
     * {"roomId":...,"account":...}, and the null fields are dropped.
     */
    public SetShareVTODevice.RequestData data = new SetShareVTODevice.RequestData();
    
    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("dclouduser.share.SetShareVTODevice", gson.toJson(data),"220452");
    }
    
    @Override
    public TelberenResponse createResponse() {
        return new SetShareVTODevice.Response();
    }
}
