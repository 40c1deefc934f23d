/*
 * Sends a smart.pns.query call through the Civil API base and maps the reply onto two integer
 * lists. build() serializes the public data fields to JSON with Gson and passes them under that
 * method name, so data must be filled before build() runs. createResponse() supplies the Response
 * whose parseData later reads the returned object.
 */
package com.telberen.client.api.smart.pns;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class query extends CivilApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // Gson leaves out String fields that are still null, so any of cid, did, start, end or
        // granularity left unset is absent from the JSON rather than sent as null.
        return buildCivilApi("smart.pns.query", gson.toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new query.Response();
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jData) {
            Gson gson = new Gson();
            try {
                // A JsonParseException is only printed, so data keeps its prior value, which is
                // null on a fresh Response; callers must null-check it.
                data = gson.fromJson(jData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class RequestData {
        public String cid ;
        public String did ;
        public String start ;
        public String end ;
        public String granularity ;
    }

    public static class ResponseData {
        // JSONObject
            public Data data = new Data() ;
        public static class Data {
            // JSONArray
            public List<Integer> in = new ArrayList<>() ;
            public List<Integer> out = new ArrayList<>() ;
        }
    }
}
