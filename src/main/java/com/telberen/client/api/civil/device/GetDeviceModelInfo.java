/*
 * Fetches descriptive details for one device model, including catalog, logo, wifi setup modes, FAQ
 * entries and extra description entries. build sends the deviceModel as JSON under
 * civil.device.GetDeviceModelInfo, and the Response from createResponse maps the reply's data
 * object onto ResponseData.
 */
package com.telberen.client.api.civil.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetDeviceModelInfo extends CivilApiRequest {
	public GetDeviceModelInfo.RequestData data = new GetDeviceModelInfo.RequestData();
	public static class RequestData {
		public String deviceModel;
	}
	@Override
	public boolean build() {
		Gson gson = new Gson();
		return this.buildCivilApi("civil.device.GetDeviceModelInfo",gson.toJson(this.data).toString());
	}

	@Override
	public TelberenResponse createResponse() {
		return new GetDeviceModelInfo.Response();
	}
	public static class ResponseData {
		public String brand;
		public String modelName;
		public String deviceCatalog;
		public String logoUrl;
		/**
		 * Reads as 0 when the reply leaves type out.
		 */
		public int type;
		public String wifiTransferMode;
		/**
		 * All three lists start empty, so replies missing faqs, moreDesc or wifiConfigMode yield
		 * empty lists. wifiConfigMode holds plain strings, while the other two hold objects.
		 */
		public List<FaqsElement> faqs = new ArrayList<FaqsElement>();
		public List<MoreDescElement> moreDesc = new ArrayList<MoreDescElement>();
		public List<String> wifiConfigMode = new ArrayList<String>();

		public static class MoreDescElement {
			public String caption;
			public String picUrl;
		}

		public static class FaqsElement {
			public String caption;
			public String picUrl;
			public String furtherHelp;
		}
	}
	public static class Response extends CivilApiResponse {
		public GetDeviceModelInfo.ResponseData data;
		@Override
		public void parseData(JSONObject dataObj) {
			Gson gson = new Gson();
			try {
				this.data = gson.fromJson(dataObj.toString(), GetDeviceModelInfo.ResponseData.class);
			} catch (JsonParseException e) {
				// Failures are printed and leave data null.
				e. printStackTrace();
			}
		}
	}
}
