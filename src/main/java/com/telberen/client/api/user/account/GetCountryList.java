/*
 * Fetches the country or region list through "user.account.GetCountryList". The only input is the
 * enableMultiLanguage flag. The reply's countriesOrRegions array becomes a list of entries, each
 * with a name and an isoCode.
 */
package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetCountryList extends SaasApiRequest {
    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            final Gson gson = new Gson();
            try {
                // A JsonParseException leaves data null, so the list can't be read even as empty.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public static class CountriesOrRegionsElement {
            public String name;
            /**
             * Matched from an "isoCode" key, case included.
             */
            public String isoCode;

        }
        /**
         * Starts empty, so a reply without the key yields no entries rather than null.
         */
        public List<CountriesOrRegionsElement> countriesOrRegions = new ArrayList<CountriesOrRegionsElement>();

    }

    @Override
    public TelberenResponse createResponse() {
        return new GetCountryList.Response();
    }

    public GetCountryList() {
    }

    public static class RequestData {
        /**
         * A primitive with default false, so the body is {"enableMultiLanguage":false} unless the
         * caller sets it.
         */
        public boolean enableMultiLanguage;

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        final Gson gson = new Gson();
        return buildSaasApi("user.account.GetCountryList", gson.toJson(data), "217731");
    }
}
