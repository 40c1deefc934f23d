/*
 * Fetches advertisement lists for four placements in one call, with a request that carries only
 * the int _nouse. The reply keys fresh, bounced, mine and advertisement each map by name onto
 * their own list and element class. The element classes share picUrl, url and title but differ in
 * the name of their id field.
 */
package com.telberen.client.api.advertisement.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetAdvertisement extends SaasApiRequest {

	public static class RequestData {
		public int _nouse;
	}
	public RequestData data = new RequestData();

	public static class ResponseData {
        /**
         * This class is matched against the reply's "fresh" array. freshAdvertId is filled only if
         * each element uses that exact key, otherwise it stays 0.
         */
        public static class FreshElement {
			public long freshAdvertId;
			public String picUrl;
			public String url;
			public String title;
		}
		/**
		 * Each of the four lists starts empty, so a reply that omits one of their keys yields an
		 * empty list for it rather than null.
		 */
		public List<FreshElement> fresh = new ArrayList<FreshElement>();
        /**
         * It has the same shape as FreshElement, except that its id key is bouncedAdvertId.
         */
        public static class BouncedElement {
			public long bouncedAdvertId;
			public String picUrl;
			public String url;
			public String title;
		}
		public List<BouncedElement> bounced = new ArrayList<BouncedElement>();
        /**
         * MineElement and AdvertisementElement both use advertisementId, but they stay separate
         * types bound to the "mine" and "advertisement" arrays.
         */
        public static class MineElement {
			public long advertisementId;
			public String picUrl;
			public String url;
			public String title;
		}
		public List<MineElement> mine = new ArrayList<MineElement>();
        public static class AdvertisementElement {
			public long advertisementId;
			public String picUrl;
			public String url;
			public String title;
		}
		public List<AdvertisementElement> advertisement = new ArrayList<AdvertisementElement>();
	}

	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("advertisement.info.GetAdvertisement", gson.toJson(data), "217731");
	}

	public TelberenResponse createResponse() {
		return new Response();
	}

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        public void parseData(JSONObject jobj) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jobj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
