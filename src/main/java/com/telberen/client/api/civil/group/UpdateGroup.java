/*
 * Sends civil.group.UpdateGroup with a groupId, a new groupName and a parentGroupId. The reply
 * carries only _nouse.
 */
package com.telberen.client.api.civil.group;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class UpdateGroup extends CivilApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // Both ids are primitives and always sent, as 0 if unset, while a null groupName is
        // omitted, e.g. {"groupId":8,"parentGroupId":0}.
        return this.buildCivilApi("civil.group.UpdateGroup", new Gson().toJson(this.data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public long groupId;
        public String groupName;
        public long parentGroupId;
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {

                // On a JsonParseException only the trace is printed, which leaves data without a
                // value.
                e.printStackTrace();
            }

        }
    }

    /**
     * @zh 回包
     */
    public static class ResponseData {

        /**
         * Stays 0 when the reply omits it.
         */
        public int _nouse;
    }
}
