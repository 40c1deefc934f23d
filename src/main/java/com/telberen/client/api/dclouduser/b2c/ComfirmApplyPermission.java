/*
 * Sends a confirmation for a permission request. The caller fills the public data object, and
 * build serializes it with Gson and passes it to buildSaasApi with a fixed method name and a third
 * fixed argument. createResponse supplies the Response, whose parseData maps the returned JSON
 * onto ResponseData. Fields must be set before build is called, because serialization happens at
 * that moment.
 */
package com.telberen.client.api.dclouduser.b2c;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 确认权限申请
 * 请求数据
 */
public class ComfirmApplyPermission extends SaasApiRequest{  

    public RequestData data;
    public ComfirmApplyPermission() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildSaasApi("dclouduser.b2c.ComfirmApplyPermission", new Gson().toJson(data), "220452");
    }


    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }


    static public class RequestData {
        public String companyId;    //公司用户id
        public String ownerId;  //发起分享的用户id
        public String msgId;    //系统消息id
        public String deviceId; //设备id
        public String authType; //要授权的操作
        public String remainHours;  //期望看录像几小时
        /**
         * This is a primitive, so it defaults to false and is always written to the JSON; it goes
         * out as false unless the caller sets it.
         */
        public boolean isagree; //是否同意分享
        public String reason;   //授权原因
    }

    static public class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject sourceData) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(sourceData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    static public class ResponseData {
        public int _nouse;      //占位符，无用参数
    }
}
