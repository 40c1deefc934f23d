/*
 * Pages through the followers of one user via sight.attention.FollowersQuery. The caller sets
 * userId, start and pageSize on data, and build sends them as Gson JSON through buildSaasApi.
 * parseData then fills ResponseData with a total and one element per follower.
 */
package com.telberen.client.api.sight.attention;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FollowersQuery extends SaasApiRequest {
  public RequestData data = new RequestData();

  public boolean build() {
    return buildSaasApi("sight.attention.FollowersQuery", new Gson().toJson(data), "217731");
  }

  public TelberenResponse createResponse() {
    return new Response();
  }

  public static class RequestData {
    public long userId;
    /**
     * start and pageSize are primitives, so an unset value is sent as 0 rather than left out.
     */
    public long start;
    public int pageSize;
  }

  public static class ResponseData {
    public long total;

    public List<FollowersElement> followers = new ArrayList<FollowersElement>();
    public static class FollowersElement {
      public long userId;
      public String name;
      public String avatarUrl;
      /**
       * followFlag and followedFlag are filled from reply keys of the same names; a missing key
       * leaves false.
       */
      public boolean followFlag;
      public boolean followedFlag;

    }
  }

  public static class Response extends SaasApiResponse {
    public ResponseData data;

    public void parseData(JSONObject json) {
      Gson gson = new Gson();
      try {
        data = gson.fromJson(json.toString(), ResponseData.class);
      } catch (JsonParseException ex) {
        // On failure data stays null, so callers reading data must check for null.
        ex.printStackTrace();
      }
    }
  }
}
