/*
 * Queries the ring time and ring type of a third-party device identified by sn and chan. The
 * request body is data serialized by Gson, and the reply is decoded into ResponseData with an int
 * type and a string ringtime.
 */
package com.telberen.client.api.transfer.doorbell;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * name : 查询三方设备的响铃时间和类型
 **/
public class ThirdRingTypeQuery extends SaasApiRequest{

    public RequestData data = new RequestData();

    public static class RequestData {
        public static class Content {
            public String sn;
            public String chan;
        }
        public String deviceId;
        public final String url = "/device/third-ring/type/query";
        public Content content = new Content();
    }

    public boolean build(){
        return buildSaasApi("transfer.doorbell.ThirdRingTypeQuery",new Gson().toJson(data),"217731");
    }

    public static class ResponseData{
        /**
         * Gson reads a numeric string such as "2" as 2. A non-numeric value makes fromJson throw,
         * and parseData then prints the trace and leaves data null on a fresh Response.
         */
        public int type;
        public String ringtime;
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
