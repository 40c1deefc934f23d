/*
 * Sends an area code, a country code and a list of function codes through buildSaasApi under
 * dclouduser.oms.GreyList. build serializes RequestData with Gson, and the Response from
 * createResponse reads a result list of entries, each with a code, id, url and grey flag, into
 * ResponseData.
 */
package com.telberen.client.api.dclouduser.oms;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GreyList extends SaasApiRequest {
    public static class ResponseData {
        public static class ResultElement {
            public String code;
            public long id;
            public String url;
            /**
             * A missing grey key reads as false and a missing id as 0.
             */
            public boolean grey;
        };

        public List<ResultElement> result;

        public ResponseData() {
            result = new ArrayList<ResultElement>();
        }
    }

    public GreyList() {
        data = new RequestData();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject obj) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(obj.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class RequestData {
        public String areaCode;
        public String countryCode;
        public List<String> functionCodes;

        public RequestData() {
            // Created here so codes can be added directly. Left empty, it is still sent as
            // "functionCodes":[].
            functionCodes = new ArrayList<String>();
        }
    }

    public RequestData data;

    @Override
    public boolean build() {
        Gson gson = new Gson();
        String sJsonData = gson.toJson(data);
        return super.buildSaasApi("dclouduser.oms.GreyList", sJsonData, "220452");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
