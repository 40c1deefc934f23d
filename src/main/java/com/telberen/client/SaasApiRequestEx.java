package com.telberen.client;

/**
 * SaaS request whose URI and body are set directly by the caller (TelberenClient.request_with_uri)
 * instead of being built from request data.
 */
public class SaasApiRequestEx extends SaasApiRequest {

    /**
     * Keeps the return code; the caller reads the raw body.
     */
    public static class Response extends SaasApiResponse {
    }

    @Override
    public boolean build() {
        return getUri() != null && getUri().length() > 0;
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
