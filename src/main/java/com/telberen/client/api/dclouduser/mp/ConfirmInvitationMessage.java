/*
 * Builds one SaaS API request: the caller fills the public data object, build turns it into JSON
 * with Gson and passes it to buildSaasApi under the method name
 * dclouduser.mp.ConfirmInvitationMessage, and createResponse supplies a Response whose parseData
 * maps the reply JSON onto ResponseData.
 */
package com.telberen.client.api.dclouduser.mp;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ConfirmInvitationMessage extends SaasApiRequest {
    public static class ResponseData {
       // 占位字段
       public int _nouse;
    }

    public ConfirmInvitationMessage() {
        data = new RequestData();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject obj) {
            Gson gson = new Gson();
            try {
                // The reply JSON is turned back into text and read by Gson. Keys with no matching
                // field are ignored. A type mismatch throws JsonSyntaxException, a
                // JsonParseException subtype, and data keeps its previous value, which is null on
                // a new Response.
                data = gson.fromJson(obj.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class RequestData {
        public long msgId;
        public String ownerEmail;
        public String companyId;
        public boolean approved;
    }

    public RequestData data;

    @Override
    public boolean build() {
        Gson gson = new Gson();
        String sJsonData = gson.toJson(data);
        return super.buildSaasApi("dclouduser.mp.ConfirmInvitationMessage", sJsonData, "224169");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
