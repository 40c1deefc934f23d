/*
 * Request object for the same "/device/call/refuse" url as CallRefuse, but with a content.index
 * value and the method name "transfer.device.CallReplyRefuse". build() serializes data with Gson
 * for buildSaasApi, and the reply maps to a placeholder ResponseData.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CallReplyRefuse extends SaasApiRequest {

    /**
     * Differs from CallRefuse.RequestData only by the content object.
     */
    public static class RequestData{
        //////////////////// 以下属性为公有属性

        public final String url = "/device/call/refuse";
        public String        deviceId;
        public Content content = new Content();

        public static class Content{
            /**
             * A primitive, so the body always includes "index", 0 unless the caller sets it.
             */
            public int index;
        }
    }

    public static class ResponseData{
        public int _nouse;
    }

    public static class Response extends SaasApiResponse{
        //////////////////// 以下属性为公有属性
        public ResponseData data;

        @Override
        public void parseData(JSONObject TelberenData) {
            Gson gson = new Gson();
            try {
                // The reply is parsed only into the placeholder, and other keys are dropped.
                data = gson.fromJson(TelberenData.toString(), ResponseData.class);
            }catch (JsonParseException e){
                e.printStackTrace();
            }
        }
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build(){
        String body = new Gson().toJson(data);
        // The name passed here, not the url, is what separates this request from CallRefuse.
        return buildSaasApi("transfer.device.CallReplyRefuse", body, "217731");
    }

    @Override
    public TelberenResponse createResponse(){
        return new Response();
    }
}
