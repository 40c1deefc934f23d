/*
 * Revokes a device share through netapp/pcs/v1/dclouduser.share.DeleteShareDevice; unlike its
 * neighbours, it extends SaasApiRequest directly. build() serializes the request with Gson and
 * passes it to buildCivilApi. The Response from createResponse() parses the reply into a
 * ResponseData whose only field is _nouse.
 */
package com.talberel.businesslogic.arcservice.reqentity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.ecloud.client.TelberenResponse;
import com.telberen.ecloud.client.SaasApiRequest;
import com.telberen.ecloud.client.SaasApiResponse;

import org.json.JSONObject;

// 撤销共享设备接口
public class DeleteShareDevice extends SaasApiRequest {

    // 请求参数
    public RequestData data;

    public DeleteShareDevice() {
        data = new RequestData();
    }

    // 请求参数结构
    public static class RequestData {
        // 账号
        public String account;
        // 账号类型
        public String accountType;
        // 设备id
        public String deviceCode;

        /**
         * functions, operateType and reason are plain strings like the fields above, and any left
         * null are omitted from the body by Gson.
         */
        public String functions;

        public String operateType;
        public String reason;

    }

    // 返回数据结构
    public static class ResponseData {

        public int _nouse;

    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        String body = gson.toJson(this);
        return buildCivilApi("netapp/pcs/v1/dclouduser.share.DeleteShareDevice", body);
    }

    @Override
    public com.telberen.ecloud.client.TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // Parse errors are printed only; data stays null for that Response.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }

}
