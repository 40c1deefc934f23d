/*
 * Builds a request that updates the chassis intrusion alarm bell settings of one device and reads
 * the reply. Callers fill data, build() serializes it with Gson and passes it with an endpoint
 * path and a fixed version to the inherited buildSaasApi, and createResponse() provides the
 * Response that parses the result.
 */
package com.telberen.client.api.dclouddms.alarmgateway;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.NewSaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UpdateChassisIntrusion extends NewSaasApiRequest {

    public static class RequestData {
        /**
         * Both switches are boxed: either one left null is omitted from the body by Gson, so a
         * single flag can be sent alone.
         */
        public Boolean alarmBellEnable; //报警铃声使能
        public String authUserId;
        public String devPassword;
        public String devUser;
        public String deviceId;
        public Boolean disarmLinkageAlarmBellEnable; // 撤防是否联动报警铃声
        public String userId;
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {

        public int _nouse;
    }

    public RequestData data = new RequestData();

    public UpdateChassisIntrusion() {
        super();
    }

    @Override
    public boolean build() {
        return buildSaasApi("alarmhub/deviceOperate/updateMpChassisIntrusion", new Gson().toJson(data), "222813");
    }

    @Override
    public TelberenResponse createResponse() {
        return new UpdateChassisIntrusion.Response();
    }
}
