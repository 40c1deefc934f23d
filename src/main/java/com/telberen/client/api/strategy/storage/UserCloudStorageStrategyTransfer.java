/*
 * Sends a repositoryId and an acceptUserId under the UserCloudStorageStrategyTransfer operation.
 * build() serializes them with Gson for buildSaasApi, and the Response created by createResponse()
 * decodes one result string.
 */
package com.telberen.client.api.strategy.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 用户服务中止并转移
 *
 */
public class UserCloudStorageStrategyTransfer extends SaasApiRequest
{
    public UserCloudStorageStrategyTransfer()
    {
        data = new RequestData();
    }

    @Override
    public boolean build()
    {
        return buildSaasApi("strategy.storage.UserCloudStorageStrategyTransfer",
                            new Gson().toJson(data),
                            "217731");
    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public RequestData data;

    public static class Response extends SaasApiResponse
    {
        @Override
        public void parseData(final JSONObject jsonObject)
        {
            Gson gson = new Gson();

            try
            {
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            }
            catch (JsonParseException e)
            {
                // Parse errors are printed and swallowed, so a null data is the only sign of a
                // failed decode.
                e.printStackTrace();
            }
        }

        public ResponseData data;
    }

    public static class RequestData
    {
        public String repositoryId;
        /**
         * Both ids are strings. A null one is omitted from the JSON rather than sent as null.
         */
        public String acceptUserId;
    }

    public static class ResponseData
    {
        public String result;
    }
}
