/*
 * Sends civil.grant.SetUserAuthTarget. Callers fill data, build serializes it with Gson, and
 * createResponse gives a Response that maps the reply onto ResponseData.
 */
package com.telberen.client.api.civil.grant;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SetUserAuthTarget extends CivilApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // Gson names each JSON key after its field. For example, authId 5 with friends [1, 2] and
        // no groups gives {"authId":5,"friends":[1,2],"groups":[]}, because both lists start empty
        // rather than null.
        return this.buildCivilApi("civil.grant.SetUserAuthTarget", new Gson().toJson(this.data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public long authId;
        public List<Long> friends = new ArrayList<Long>();
        public List<Long> groups = new ArrayList<Long>();
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {

                // A malformed reply is only logged here. data keeps its earlier value, which is
                // null on a new Response, so callers must check it.
                e.printStackTrace();
            }

        }
    }

    /**
     * @zh 回包
     */
    public static class ResponseData {

        public int _nouse;
    }
}
