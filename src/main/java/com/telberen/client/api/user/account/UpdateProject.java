/*
 * Sends account, source project, destination project and type under "user.account.UpdateProject".
 * It decodes profile fields and a list of per-client entries from the reply. build serializes
 * data, and the Response from createResponse maps the nested reply.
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

public class UpdateProject extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        public String account;
        public String dstProject;
        public String srcProject;
        public String type;
    }

    public static class ResponseData {
        public static class ClientDataElement {
            public String clientType;
            /**
             * Stays 0 when an entry lacks a status key.
             */
            public int status;
            /**
             * Gson reads numbers into these String elements too, so [1700,1800] becomes "1700" and
             * "1800".
             */
            public List<String> receiveTime = new ArrayList<String>();
        }

        public String avatarUrl;
        public String countryISOCode;
        public String nickName;
        /**
         * Stays an empty list when the reply has no clientData key, because Gson runs the
         * no-argument constructor.
         */
        public List<ClientDataElement> clientData = new ArrayList<ClientDataElement>();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject respData) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(respData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean build() {
        String cmdString = new Gson().toJson(data);
        return buildSaasApi("user.account.UpdateProject", cmdString, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
