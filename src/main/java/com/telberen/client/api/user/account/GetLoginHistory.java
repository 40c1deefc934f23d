/*
 * Fetches recent login records through "user.account.GetLoginHistory". The caller sets data.count,
 * and build() sends it. The reply's records array becomes a list of RecordsElement entries, each
 * with a login time and terminal model.
 */
package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetLoginHistory extends SaasApiRequest {
    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            final Gson gson = new Gson();
            try {
                // On a parse failure only the stack trace is printed and data stays null.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public static class RecordsElement {
            /**
             * Kept as the reply's raw string. It is not parsed into a date.
             */
            public String loginTime;
            public String terminalModel;

        }
        /**
         * Empty when the reply has no records key.
         */
        public List<RecordsElement> records = new ArrayList<RecordsElement>();

    }

    @Override
    public TelberenResponse createResponse() {
        return new GetLoginHistory.Response();
    }

    public GetLoginHistory() {
    }

    public static class RequestData {
        /**
         * An int that defaults to 0, so forgetting to set it sends "count":0 rather than leaving
         * the key out.
         */
        public int count;

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        final Gson gson = new Gson();
        return buildSaasApi("user.account.GetLoginHistory", gson.toJson(data), "217731");
    }
}
