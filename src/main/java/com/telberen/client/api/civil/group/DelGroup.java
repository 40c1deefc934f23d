/*
 * Sends civil.group.DelGroup for one groupId through build, and parses the reply through the
 * Response from createResponse.
 */
package com.telberen.client.api.civil.group;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class DelGroup extends CivilApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // groupId is a primitive, so if it was never set the request still goes out as
        // {"groupId":0}.
        return this.buildCivilApi("civil.group.DelGroup", new Gson().toJson(this.data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public long groupId;
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // The JSONObject is turned back into text for Gson. A JsonParseException,
                // including bad syntax, is caught below and leaves data unset.
                this.data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {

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
