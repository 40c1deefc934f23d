/*
 * Queries cloud records of a device channel in a beginTime–endTime range through
 * civil.storage.QueryCloudRecords. The request differs from GetCloudRecords in having no recordId
 * or count and an added need string. Gson maps the reply's records array into RecordsElement
 * objects with the same fields as GetCloudRecords' entries.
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

public class QueryCloudRecords extends CivilApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String channelId;
        public String deviceId;
        public String type;
        public long beginTime;
        public long endTime;
        /**
         * As a String, need is left out of the body while it is null. Unlike the numeric bounds,
         * it is not sent with a default.
         */
        public String need;
    }

    public static class ResponseData {
        /**
         * This is a separate type from GetCloudRecords.ResponseData.RecordsElement even though the
         * fields are identical. Code handling both lists needs two paths or a copy.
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
         * Gson's use of the no-argument constructor keeps this empty, not null, when records is
         * absent. An explicit null in the reply still replaces it.
         */
        public List<RecordsElement> records = new ArrayList<>();

    }

    @Override
    public boolean build() {
        return this.buildCivilApi("civil.storage.QueryCloudRecords",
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
                // On JsonParseException the stack trace is printed and data keeps its initial
                // null.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
