/*
 * Sends an account's challenge, seccode, validate and gtServerStatus values, with a usage, to the
 * common.validcode.CheckGeeTestValidCode method and reads back a token. The caller fills data, and
 * build() serializes it with Gson into the payload for buildSaasApi. createResponse() supplies the
 * Response whose parseData maps the reply onto ResponseData.
 */
package com.telberen.client.api.common.validcode;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

// 验证极验验证码
public class CheckGeeTestValidCode extends SaasApiRequest {

	/*
	 * 请求参数对应的类
	 */
	public static class RequestData {
		public String account;
		public String usage;
		public String challenge;
		public String gtServerStatus;
		public String seccode;
		public String validate;
	}
	
	
	/*
	 * 回应数据对应的类
	 */
	public static class ResponseData {
		public String token;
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
                // A reply without a token key leaves token null.
                this.data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
	}
	
	
    /**
     * Read only when build() runs, so fields set afterwards are not sent; Gson leaves null strings
     * out of the JSON.
     */
    public RequestData data = new RequestData();

    
    @Override
    public boolean build() {        
        Gson gson = new Gson();
        return buildSaasApi(
                "common.validcode.CheckGeeTestValidCode",
                gson.toJson(this.data),
                "217731");
    }

    
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
