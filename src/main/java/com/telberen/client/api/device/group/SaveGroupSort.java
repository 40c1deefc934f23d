/*
 * Submits a sort value for each listed group through device.group.SaveGroupSort. Callers add
 * GroupListElement entries to data.groupList. build() serializes data with Gson for buildSaasApi.
 * createResponse() returns a Response whose ResponseData holds only _nouse.
 */
package com.telberen.client.api.device.group;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SaveGroupSort extends SaasApiRequest {

    public RequestData data;

    public static class RequestData {
        public static class GroupListElement {
            /**
             * sort and groupId are primitives, so an element added without setting them goes out
             * as sort 0 and groupId 0.
             */
            public int sort;
            public long groupId;
        }

        /**
         * Starts empty; calling build() with no entries sends an empty groupList array.
         */
        public List<GroupListElement> groupList = new ArrayList<GroupListElement>();
    }

    public static class ResponseData {
        /**
         * Gson skips reply keys with no matching field, so this reads 0 unless the reply carries
         * _nouse.
         */
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                Response.this.data = gson.fromJson(jsonObject.toString(),
                        ResponseData.class);
            } catch (JsonParseException err) {
                // Parse failures are printed and swallowed, so data may remain null.
                err.printStackTrace();
            }
        }
    }

    public SaveGroupSort() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return this.buildSaasApi("device.group.SaveGroupSort", new Gson().toJson(data),
                "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
