/*
 * Sends a codeId, the entered code and a usage to the common.validcode.CheckImageValidCode method.
 * build() turns data into JSON with Gson and passes it to buildSaasApi with a fixed third
 * argument. createResponse() gives the Response that parses the reply.
 */
package com.telberen.client.api.common.validcode;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

// 验证图文验证码
public class CheckImageValidCode extends SaasApiRequest {

	/*
	 * 请求参数对应的类
	 */
	public static class RequestData {
		public String codeId;
		public String code;
		public String usage;
	}
	
	
	/*
	 * 回应数据对应的类
	 */
	public static class ResponseData {
		/**
		 * Gson sets this only from a reply key named exactly _nouse; otherwise it stays 0.
		 */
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
                // If the text cannot be bound to ResponseData, the exception's trace is printed
                // and data keeps its previous value, which is null on a fresh Response.
                this.data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
	}
	
	
    public RequestData data = new RequestData();

    
    @Override
    public boolean build() {        
        Gson gson = new Gson();
        return buildSaasApi(
                "common.validcode.CheckImageValidCode",
                gson.toJson(this.data),
                "217731");
    }

    
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
