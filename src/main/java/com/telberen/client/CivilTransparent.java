/*
 * Sends a caller-named method with a raw JSON string through the civil API envelope and returns
 * the response body text unparsed.
 */
package com.telberen.client;

import org.json.JSONObject;

/*
*   透传接口并对应的request/response
*
*/

public class CivilTransparent extends CivilApiRequest {

    public static class RequestData {
      public String method;
      public String jsonString;  // JSONObject
    }

    public static class ResponseData {
      public String jsonString;
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data = new ResponseData();

        @Override
        public void parseData(JSONObject jsonObject) {

          // The parsed jsonObject is ignored; the whole body string is kept for the caller to
          // parse.
          data.jsonString = getBody();

        }
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }


    public RequestData data = new RequestData();

    @Override
    public boolean build() {

      return buildCivilApi(data.method, data.jsonString);
    }

}
