package com.telberen.ecloud.client;

import com.telberen.client.SaasApiRequest;

/**
 * SaaS gateway request signed with the x-pcs headers (SaasApiRequest.sign), answered by a
 * TelberenExtendResponse.
 */
public abstract class SignedSaasApiRequest extends SaasApiRequest
{
    @Override
    public abstract TelberenExtendResponse createResponse();
}
