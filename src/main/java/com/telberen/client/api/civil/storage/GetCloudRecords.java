/*
 * Fetches cloud record entries for a device channel through civil.storage.GetCloudRecords. The
 * request carries a type, a recordId, a beginTime–endTime range and a count. Gson turns the
 * reply's records array into a list of RecordsElement. An element's recordId or recordPath can
 * then be passed to GenerateRecordUrlById or GenerateRecordUrlByPath.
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

public class GetCloudRecords extends CivilApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String channelId;
        public String deviceId;
        public String type;
        /**
         * recordId, beginTime, endTime and count are primitives, so all four are serialized, as 0
         * when unset. Only the String fields can be left out of the body.
         */
        public long recordId;
        public long beginTime;
        public long endTime;
        public int count;
    }

    public static class ResponseData {
        /**
         * This is one entry of the records array. Each JSON key fills the field of the same name,
         * and missing keys leave 0 or null.
         */
        public static class RecordsElement {
            public String channelId;
            public String deviceId;
            public String recordPath;
            public String thumbUrl;
            public long recordId;
            public long beginTime;
            public long endTime;
            public String beginTimeLocal;
            public String endTimeLocal;
            public long size;
            public int encryptMode;
        }
        /**
         * Gson builds ResponseData with its no-argument constructor, so a reply without a records
         * key yields this empty list rather than null. A records key whose value is null does
         * replace the list with null.
         */
        public List<RecordsElement> records = new ArrayList<>();

    }

    @Override
    public boolean build() {
        return this.buildCivilApi("civil.storage.GetCloudRecords",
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
                // On JsonParseException the trace is printed and data stays null.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
