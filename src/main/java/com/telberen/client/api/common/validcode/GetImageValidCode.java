/*
 * Requests an image code of a given width and height from the common.validcode.GetImageValidCode
 * method and reads back a codeId, image and expiredTime. The codeId is also a field of
 * CheckImageValidCode.RequestData. build() serializes data with Gson for buildSaasApi, and
 * Response.parseData binds the reply.
 */
package com.telberen.client.api.common.validcode;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

// 获取图文验证码
public class GetImageValidCode extends SaasApiRequest {

	/*
	 * 请求参数对应的类
	 */
	public static class RequestData {
		/**
		 * Gson always writes int fields, so leaving these unset sends 0 for both width and height.
		 */
		public int width;
		public int height;
	}
	
	
	/*
	 * 回应数据对应的类
	 */
	public static class ResponseData {
		public String codeId;
		public String image;
		public int expiredTime;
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
                // expiredTime stays 0 if the reply has no such key.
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
                "common.validcode.GetImageValidCode",
                gson.toJson(this.data),
                "217731");
    }

    
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
