/*
 * Builds the "deviceuseroperate.user.QueryRingNum" SaaS call. Only a small bell id is sent. The
 * reply is parsed into a ring number, a ring index and a list of ring entries, each holding an int
 * index and several string attributes. build() serializes data, and createResponse() returns the
 * parser.
 */
package com.telberen.client.api.deviceuseroperate.user;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QueryRingNum extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        return buildSaasApi("deviceuseroperate.user.QueryRingNum", new Gson().toJson(data), "224495");
    }

    public static class RequestData {
        public String smallBellId;
    }

    public static class ResponseData {

        /**
         * ringNumber and ringIndex are Strings, yet SetRingNum sends ringNumber as an int. Gson's
         * String reading accepts a JSON number, so a reply value of 3 arrives here as "3".
         */
        public String ringNumber;
        public String ringIndex;
        /**
         * list starts empty and stays empty when the reply lacks that key.
         */
        public List<ListElement> list = new ArrayList<ListElement>();

        public static class ListElement {

            /**
             * index is an int, so a missing index reads as 0.
             */
            public int index;
            public String name;
            public String type;
            public String ringMode;
            public String relateType;
            public String state;
        }
    }

    public static class Response extends SaasApiResponse {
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
}
