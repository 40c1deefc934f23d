package com.telberen.ecloud.client;

import com.telberen.client.TelberenResponse;

/**
 * Response of a TelberenExtendRequest or SignedSaasApiRequest.
 */
public abstract class TelberenExtendResponse extends TelberenResponse
{
}
