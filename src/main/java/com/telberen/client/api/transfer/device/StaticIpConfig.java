/*
 * Sends a list of address entries to /device/staticip/config, each with type, ipaddr, netmask and
 * gateway. Entries are added to data.content.ips before build(), which serializes the whole tree
 * with Gson. The reply maps only to _nouse.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @api transfer.device.StaticIpConfig 静态地址配置;
 * @apiName StaticIpConfig
 * @apiGroup device
 */
public class StaticIpConfig extends SaasApiRequest {
	public static class RequestData {
		public final String url = "/device/staticip/config";
		public String deviceId;
		public static class Content {
			public static class IpsElement {
				public String type;
				public String ipaddr;
				public String netmask;
				public String gateway;

			}
			/**
			 * An empty list is sent as "ips":[]. Two added entries give an array of two objects in
			 * insertion order.
			 */
			public List<IpsElement> ips = new ArrayList<IpsElement>();

		}
		public Content content = new Content();
	} 

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		Gson gson = new Gson();
		String dataStr = gson.toJson(data);
		return buildSaasApi("transfer.device.StaticIpConfig", dataStr, "217731");
	}

	public static class ResponseData {
		/**
		 * Reply keys other than _nouse have no matching field and are dropped by Gson.
		 */
		public int _nouse;
	} 

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject dataJson) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(dataJson.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
