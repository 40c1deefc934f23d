/*
 * Asks a doorbell device for its current output volume. build turns data into JSON with Gson for
 * buildSaasApi, and the Response from createResponse reads the answer into ResponseData.value.
 * Content carries type, chan and sn but no value, unlike the request that sets the volume.
 */
package com.telberen.client.api.transfer.doorbell;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * name : 查询门铃设备输出音量大小
 **/
public class SoundVolumeSizeQuery extends SaasApiRequest{

    public RequestData data = new RequestData();

    public static class RequestData {
        public static class Content {
            public String type;
            public String chan;
            public String sn;
        }
        public String deviceId;
        public final String url = "/device/sound/volume/query";
        public Content content = new Content();
    }

    public boolean build(){
        return buildSaasApi("transfer.doorbell.SoundVolumeSizeQuery",new Gson().toJson(data),"217731");
    }

    public static class ResponseData{
        /**
         * Gson's string reader also accepts a JSON number, so a reply of "value": 50 arrives here
         * as the string "50".
         */
        public String value;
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
