/*
 * Fetches a list of ipcDeviceId and ihgDeviceId pairs, the same two fields that AddPrivateCloud
 * and DeletePrivateCloud send, through civil.storage.GetPrivateCloudList. Gson turns each entry of
 * the reply's privateCloudList array into a PrivateCloudListElement.
 */
package com.telberen.client.api.civil.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetPrivateCloudList extends CivilApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        /**
         * The request holds only this int, so build() sends {"_nouse":0} unless it is assigned.
         */
        public int _nouse;
    }

    public static class ResponseData {
        /**
         * This is one pair from the privateCloudList array. Either id is null when its key is
         * missing from that entry.
         */
        public static class PrivateCloudListElement {
            public String ipcDeviceId;
            public String ihgDeviceId;
        }
        /**
         * This is empty by default. A reply without privateCloudList leaves it empty, while a null
         * value in the reply replaces it with null.
         */
        public List<PrivateCloudListElement> privateCloudList = new ArrayList<>();

    }

    @Override
    public boolean build() {
        return this.buildCivilApi("civil.storage.GetPrivateCloudList",
                new Gson().toJson(this.data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // On JsonParseException the stack trace is printed and data keeps its null value.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
