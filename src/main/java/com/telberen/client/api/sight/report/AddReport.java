/*
 * Files a report against a resource by sending its type, id and a reason to
 * sight.report.AddReport. The reply carries no field that is read beyond a single int.
 */
package com.telberen.client.api.sight.report;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

//AddReport
public class AddReport extends SaasApiRequest {
    /**
     * The string fields are left out when null, so setting only resourceId = 42 sends
     * {"resourceId":42}.
     */
    public static class RequestData {
        public String resourceType;
        public String reportReason;
        public long resourceId;



    }

    public static class ResponseData {
        /**
         * The only field mapped from the reply; it stays 0 unless the reply has a key with this
         * exact name.
         */
        public int _nouse;



    }

    public static class Response extends SaasApiResponse {
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // Even an empty reply object parses successfully here, giving a ResponseData with
                // its default value.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

        public ResponseData data;


    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        final String apiName = "sight.report.AddReport";
        Gson gson = new Gson();
        String json = gson.toJson(data);

        // The body must be complete before this call, since the JSON is captured here.
        return buildSaasApi(apiName, json, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
