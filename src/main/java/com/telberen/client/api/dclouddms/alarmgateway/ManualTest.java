/*
 * Starts a manual hardware test on a hub channel and returns a test id along with a status. The
 * caller sets the channel code and credentials, build serializes them, and the Response binds
 * testResult and testId. ManualTestResult's request carries a testId field of the same name for
 * the follow-up query.
 */
package com.telberen.client.api.dclouddms.alarmgateway;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.NewSaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ManualTest extends NewSaasApiRequest {
    public RequestData data;

    public ManualTest(){
        super();
        data = new RequestData();
    }

    public boolean build() {
        return buildSaasApi("alarmhub/deviceOperate/manualTest", new Gson().toJson(this.data), "224988");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }

 

    public static class Response extends SaasApiResponse {
        public ResponseData data ;
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }


    public static class RequestData {
        /**
         * An Integer, so it is left out of the JSON until set; channel works the same way, and its
         * documented codes list no value 8.
         */
        public Integer centerIndex;
        /**
         * 检查类型(0: 蜂鸣器 1:状态指示灯 2:按键 3:存储卡 4:远程主机 5:GPRS 6:LAN 7:WAN 9:读卡器  10:组态通道 11:无线配件)
         */
        public Integer channel;
        /**
         * 授权用户的密码
         */
        public String devPassword;
        /**
         * 授权用户账号
         */
        public String devUser;
        /**
         * 设备ID
         */
        public String deviceId;

    }

    /**
     * Both fields are ints, so a reply missing them gives 0, which for testResult matches the
     * documented test-started value.
     */
    public static class ResponseData {
        /**
         * 0 开始测试   1测试完成
         */
        public int testResult;
        /**
         * 测试id
         */
        public int testId;

        
    }


    
}
