/*
 * Sends the ring time and type of a third-party device, using the same fields that
 * ThirdRingTypeQuery reads back. build serializes data with Gson for buildSaasApi, and Response
 * decodes the reply into a ResponseData with one int field.
 */
package com.telberen.client.api.transfer.doorbell;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * name : 三方设备的响铃时间和类型通知
 **/
public class ThirldRingTypeNotify extends SaasApiRequest{

    public RequestData data = new RequestData();

    public static class RequestData {
        public static class Content {
            public String chan;
            /**
             * Because type is a primitive int, it is always serialized, as 0 when never assigned,
             * while unset String fields are left out.
             */
            public int type;
            public String sn;
            public String ringtime;
        }
        public String deviceId;
        public final String url = "/device/third-ring/type/nty";
        public Content content = new Content();
    }

    public boolean build(){
        return buildSaasApi("transfer.doorbell.ThirldRingTypeNotify",new Gson().toJson(data),"217731");
    }

    public static class ResponseData{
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
