/*
 * Lists resource items through sight.attention.ResourceQuery from a start value and a count. build
 * sends data as Gson JSON via buildSaasApi. parseData reads size and the item entries, each with
 * an id, type, title, image and h5 links, counts and an intro.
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

public class ResourceQuery extends SaasApiRequest {
  public RequestData data = new RequestData();

  public boolean build() {
    return buildSaasApi("sight.attention.ResourceQuery", new Gson().toJson(data), "217731");
  }

  public TelberenResponse createResponse() {
    return new Response();
  }

  public static class RequestData {
    public long start;
    /**
     * Both fields are primitives, so if they are unset they go out as 0.
     */
    public int count;
  }

  public static class ResponseData {
    public int size;

    /**
     * A reply without an item key keeps this empty list, because Gson builds ResponseData through
     * its no-argument constructor.
     */
    public List<ItemElement> item = new ArrayList<ItemElement>();
    public static class ItemElement {
      public String resourceType;
      public String resourceId;
      public String title;
      public String riserImgUrl;
      public String imgUrl;
      public String h5Url;
      /**
       * prizeCount and browseCount are strings; Gson's string adapter also accepts a JSON number,
       * so 12 is stored as "12".
       */
      public String prizeCount;
      public String browseCount;
      public String resourceIntro;

    }
  }

  public static class Response extends SaasApiResponse {
    public ResponseData data;

    public void parseData(JSONObject json) {
      Gson gson = new Gson();
      try {
        data = gson.fromJson(json.toString(), ResponseData.class);
      } catch (JsonParseException ex) {
        ex.printStackTrace();
      }
    }
  }
}
