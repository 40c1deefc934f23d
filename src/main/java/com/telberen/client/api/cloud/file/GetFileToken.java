/*
 * Fetches a token, together with an addr and a tlsPort, through cloud.file.GetFileToken. build
 * serializes data (number and businessType) to JSON for buildSaasApi, and the Response made by
 * createResponse fills ResponseData from the reply.
 */
package com.telberen.client.api.cloud.file;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetFileToken extends SaasApiRequest {
    public GetFileToken(){}

    public static class RequestData  {
        /**
         * Sent even when unset, as 0, because Gson always writes primitive fields, whereas a null
         * businessType is omitted.
         */
        public int number;
        public String businessType;

        public RequestData(){
            number = 0;
        }
    }
    public RequestData data = new RequestData();

    @Override
    public boolean build(){
        String js = new Gson().toJson(data);
        return buildSaasApi("cloud.file.GetFileToken", js, "217731");
    }

    @Override
    public TelberenResponse createResponse(){
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject js) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(js.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData  {
        public String addr;
        public String token;
        /**
         * tlsPort is a String, and Gson's string reader also accepts a JSON number, so a reply
         * such as "tlsPort":443 still arrives as "443".
         */
        public String tlsPort;

        public ResponseData(){
        }
    }
}
