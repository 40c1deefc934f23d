/*
 * Builds the client.connect.heartbeat request and parses its reply. build serializes the public
 * data field with Gson and hands the JSON to buildSaasApi, and createResponse supplies a Response
 * whose parseData maps the reply into ResponseData. Neither side carries real content, and an
 * untouched request serializes as {"_nouse":0}.
 */
package com.telberen.client.api.client.connect;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class heartbeat extends SaasApiRequest {
    public heartbeat(){}

    public static class RequestData  {
        public int _nouse;

        public RequestData(){
            _nouse = 0;
        }
    }
    public RequestData data = new RequestData();

    @Override
    public boolean build(){
        String js = new Gson().toJson(data);
        return buildSaasApi("client.connect.heartbeat", js, "217731");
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
                // A malformed reply is only printed, so data keeps its previous value (null on a
                // fresh Response) and callers must check it.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData  {
        public int _nouse;

        public ResponseData(){
            _nouse = 0;
        }
    }
}
