/*
 * Sends a request that sets a doorbell device's output volume. Callers fill data, and build
 * serializes it with Gson and passes it to buildSaasApi. createResponse supplies the Response that
 * decodes the reply, and the JSON body carries deviceId, the fixed url and content together.
 */
package com.telberen.client.api.transfer.doorbell;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * name : 设置门铃设备输出音量大小
 **/
public class SoundVolumeSizeConfig extends SaasApiRequest{

    /**
     * Gson leaves out fields that are still null, so any content field the caller never sets is
     * absent from the body.
     */
    public RequestData data = new RequestData();

    public static class RequestData {
        public static class Content {
            public String type;
            public String chan;
            public String sn;
            public String value;
        }
        public String deviceId;
        public final String url = "/device/sound/volume/config";
        public Content content = new Content();
    }

    public boolean build(){
        return buildSaasApi("transfer.doorbell.SoundVolumeSizeConfig",new Gson().toJson(data),"217731");
    }

    public static class ResponseData{
        /**
         * Gson skips reply keys that have no matching field, so a parsed reply keeps only this
         * int, which is 0 when the key is missing.
         */
        public int _nouse;
    }

    public static class Response extends SaasApiResponse{
        public ResponseData data;
        public void parseData(JSONObject jData){
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jData.toString(),ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public TelberenResponse createResponse(){
        return new Response();
    }
}
