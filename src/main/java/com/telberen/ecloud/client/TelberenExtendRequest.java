package com.telberen.ecloud.client;

import com.telberen.client.TelberenRequest;

/**
 * Signed request sent by TelberenDmssClient; its response is a TelberenExtendResponse.
 */
public abstract class TelberenExtendRequest extends TelberenRequest
{
    @Override
    public abstract TelberenExtendResponse createResponse();
}
