/*
 * Deletes a share. The caller fills RequestData, build serializes it with Gson into the body
 * handed to buildSaasApi, and the Response returned by createResponse decodes the reply into a
 * placeholder ResponseData.
 */
package com.telberen.client.api.dclouduser.b2c;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 删除分享
 * 请求数据
 */
public class DeleteShare extends SaasApiRequest{

    public RequestData data;
    public DeleteShare() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildSaasApi("dclouduser.b2c.DeleteShare", new Gson().toJson(data), "222873");
    }


    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }


    static public class RequestData {
        /**
         * companyId and uuid are primitive longs, so unset values go out as 0 rather than being
         * left out, while Gson's default settings omit any String field left null.
         */
        public long companyId;      //公司id
        public String openUserId;   //个人id
        public long uuid;           //设备uuid
        public String deviceId;     //设备id
        public String deviceName;   //设备名称
        public String companyName;  //公司名称
        public String beSharedEmail;    //被共享人邮箱
        public String source;       //来源
        public String companyEmail; //分享人邮箱
        /**
         * This is also a primitive, so it is sent as false unless set.
         */
        public boolean shareStatus; //分享状态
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
