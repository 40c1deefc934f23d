/*
 * Request object for the "/device/active" url. The caller fills the public data object, then
 * build() serializes it with Gson and passes the JSON body to buildSaasApi under the name
 * "transfer.device.Active". createResponse supplies the Response type, whose parseData maps the
 * reply into ResponseData.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class Active extends SaasApiRequest {

    /**
     * Created at construction, so build never serializes null unless a caller swaps in null;
     * fields left null are omitted because Gson skips nulls by default.
     */
    public RequestData data = new RequestData();

    public Active(){}

    @Override
    public boolean build(){
        String body = new Gson().toJson(data);
        return buildSaasApi("transfer.device.Active", body, "217731");
    }

    public static class RequestData{
        /**
         * Gson serializes final instance fields, so every body carries this "url" key beside
         * deviceId and content.
         */
        public final String url = "/device/active";
        public String        deviceId;
        public Content       content = new Content();
        public static class Content{
            public String        chan;
        }
    }

    public static class ResponseData{
        public int _nouse; //占位符
    }

    public static class Response extends SaasApiResponse{
        public ResponseData data;

        @Override
        public void parseData(JSONObject TelberenData) {
            Gson gson = new Gson();
            try {
                // Unknown reply keys are ignored; the parsed object holds only _nouse, which stays
                // 0 unless the reply contains that key.
                data = gson.fromJson(TelberenData.toString(), ResponseData.class);
            }catch (JsonParseException e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public TelberenResponse createResponse(){
        return new Response();
    }
}
