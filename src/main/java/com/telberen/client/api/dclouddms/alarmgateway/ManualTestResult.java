/*
 * Queries the outcome of a manual test by testId, together with the same channel and centerIndex
 * fields that ManualTest sends. It passes the same third argument to buildSaasApi as ManualTest,
 * with its own endpoint path. The Response binds a single int, testResult.
 */
package com.telberen.client.api.dclouddms.alarmgateway;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.NewSaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ManualTestResult extends NewSaasApiRequest {
    public RequestData data;

    public ManualTestResult(){
        super();
        data = new RequestData();
    }

    public boolean build() {
        return buildSaasApi("alarmhub/queryInfo/manualTestResult", new Gson().toJson(this.data), "224988");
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
    public  static class RequestData {
        /**
         * 测试id
         */
        public Integer testId ;
        /**
         * Like testId and channel, an Integer: unset values are dropped from the JSON instead of
         * being sent as 0.
         */
        public Integer centerIndex ;
        /**
         * 检查类型
         */
        public Integer channel ;
        /**
         * 设备ID
         */
        public String deviceId ;
        /**
         * 密码
         */
        public String devPassword ;
        /**
         * 用户名
         */
        public String devUser ;

    }

    /**
     * A reply that lacks testResult leaves it at 0.
     */
    public static class ResponseData {
        /**
         *  测试结果(AA55AA表示开始测试,FFFF表示测试结束)
         */
        public int testResult;
    }

}
