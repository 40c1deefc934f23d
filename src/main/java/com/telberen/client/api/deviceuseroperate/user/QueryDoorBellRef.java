/*
 * Builds the "deviceuseroperate.user.QueryDoorBellRef" SaaS call. It sends a door bell id and a
 * small bell id, and parses the reply into a list of entries that each pair a numeric id with the
 * two bell ids. Fill data before build(), which serializes it.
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

public class QueryDoorBellRef extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        return buildSaasApi("deviceuseroperate.user.QueryDoorBellRef", new Gson().toJson(data), "224482");
    }

    public static class RequestData {
        /**
         * A null id is left out of the JSON rather than sent as null, under Gson's defaults.
         */
        public String doorBellId;
        public String smallBellId;
    }

    public static class ResponseData {

        /**
         * result starts empty, so a reply without a result key yields an empty list instead of
         * null.
         */
        public List<ResultElement> result = new ArrayList<ResultElement>();

        public static class ResultElement {

            /**
             * id is a long, so values beyond 2147483647 parse without overflow.
             */
            public long id;
            public String doorBellId;
            public String smallBellId;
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
