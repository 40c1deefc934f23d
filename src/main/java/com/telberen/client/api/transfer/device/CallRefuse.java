/*
 * Request object for the "/device/call/refuse" url, which sends only deviceId. build() serializes
 * data with Gson for buildSaasApi under "transfer.device.CallRefuse", and the reply maps to a
 * placeholder ResponseData.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CallRefuse extends SaasApiRequest {

    public static class RequestData{
        //////////////////// 以下属性为公有属性
        public final String url = "/device/call/refuse";
        /**
         * With no content object, the body holds only url and, when set, deviceId.
         */
        public String        deviceId;
    }

    public static class ResponseData{
        //////////////////// 以下属性为公有属性

        public int _nouse;
    }

    public static class Response extends SaasApiResponse{
        //////////////////// 以下属性为公有属性

        public ResponseData data;

        @Override
        public void parseData(JSONObject TelberenData) {
            Gson gson = new Gson();
            try {
                // A reply that is a valid JSON object always parses, because no declared field is
                // required.
                data = gson.fromJson(TelberenData.toString(), ResponseData.class);
            }catch (JsonParseException e){
                e.printStackTrace();
            }
        }
    }

    public RequestData data = new RequestData();


    /**
     * /device/call/refuse
     */
    @Override
    public boolean build(){
        // Must be called after deviceId is set.
        String body = new Gson().toJson(data);
        return buildSaasApi("transfer.device.CallRefuse", body, "217731");
    }

    @Override
    public TelberenResponse createResponse(){
        return new Response();
    }
}
