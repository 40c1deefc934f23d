/*
 * Asks the common.validcode.CheckValidCode method whether a code given for an account, usage and
 * type is valid, and reads back a valid flag and an accessToken. Data goes from the public data
 * fields through Gson into buildSaasApi in build(). It comes back through Response.parseData.
 */
package com.telberen.client.api.common.validcode;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

// 验证验证码是否有效
public class CheckValidCode extends SaasApiRequest {

	/*
	 * 请求参数对应的类
	 */
	public static class RequestData {
		public String account;
		public String usage;
		public String type;
		public String validCode;
	}
	
	
	/*
	 * 回应数据对应的类
	 */
	public static class ResponseData {
		/**
		 * Gson leaves this false when the reply lacks the valid key, so an absent key cannot be
		 * told apart from false.
		 */
		public boolean valid;
		public String accessToken;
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
     * Fill before build(); its state at that call is what gets sent.
     */
    public RequestData data = new RequestData();

    
    @Override
    public boolean build() {        
        Gson gson = new Gson();
        return buildSaasApi(
                "common.validcode.CheckValidCode",
                gson.toJson(this.data),
                "217731");
    }

    
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
