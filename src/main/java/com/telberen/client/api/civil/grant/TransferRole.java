/*
 * Sends civil.grant.TransferRole with an authId and a roleId, serialized by Gson in build. The
 * Response made by createResponse parses the reply into ResponseData.
 */
package com.telberen.client.api.civil.grant;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class TransferRole extends CivilApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // Both ids are primitives, so an unset one goes out as 0 rather than being dropped, as in
        // {"authId":0,"roleId":7}.
        return this.buildCivilApi("civil.grant.TransferRole", new Gson().toJson(this.data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public long authId;
        public long roleId;
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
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

        /**
         * This is the only field of the reply type. It stays 0 when the reply lacks it, and Gson
         * skips any other keys.
         */
        public int _nouse;
    }
}
