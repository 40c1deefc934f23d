/*
 * Requests gt, challenge and gtServerStatus values for an account and usage from the
 * common.validcode.GetGeeTestValidCode method. The returned challenge and gtServerStatus have
 * matching fields in CheckGeeTestValidCode.RequestData.
 */
package com.telberen.client.api.common.validcode;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

// 获取极验验证码
public class GetGeeTestValidCode extends SaasApiRequest {

	/*
	 * 请求参数对应的类
	 */
	public static class RequestData {
		public String account;
		public String usage;
	}
	
	
	/*
	 * 回应数据对应的类
	 */
	public static class ResponseData {
		public String gt;
		public String challenge;
		public String gtServerStatus;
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
                // Round-trips the org.json object through its text so that Gson can bind it by
                // field name.
                this.data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
	}
	
	
    /**
     * Serialized by build() at call time; an unset account or usage is null, and Gson omits it
     * from the JSON.
     */
    public RequestData data = new RequestData();

    
    @Override
    public boolean build() {        
        Gson gson = new Gson();
        return buildSaasApi(
                "common.validcode.GetGeeTestValidCode",
                gson.toJson(this.data),
                "217731");
    }

    
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
