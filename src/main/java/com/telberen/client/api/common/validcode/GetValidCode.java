/*
 * Asks the common.validcode.GetValidCode method to issue a code for an account, sending usage,
 * type, areaCode and accessToken. The reply is bound to a ResponseData that has no field beyond
 * _nouse. build() serializes data with Gson for buildSaasApi, and createResponse() returns the
 * Response that parses the reply.
 */
package com.telberen.client.api.common.validcode;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

// 获取验证码
public class GetValidCode extends SaasApiRequest {

	/*
	 * 请求参数对应的类
	 */
	public static class RequestData {
		public String accessToken;
		public String account;
		public String usage;
		public String type;
		public String areaCode;
	}
	
	
	/*
	 * 回应数据对应的类
	 */
	public static class ResponseData {
		public int _nouse;
	}
	
	
	/*
	 * 回应类
	 */
	public static class Response extends SaasApiResponse {
		
        /*
         * 返回参数
         */
        public ResponseData data;

        
        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
	}
	
	
    /**
     * Read by build() at call time; Gson omits null fields, such as an unset accessToken, from the
     * JSON.
     */
    public RequestData data = new RequestData();

    
    @Override
    public boolean build() {        
        Gson gson = new Gson();
        return buildSaasApi(
                "common.validcode.GetValidCode",
                gson.toJson(this.data),
                "217731");
    }

    
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
