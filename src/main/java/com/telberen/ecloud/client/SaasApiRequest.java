package com.telberen.ecloud.client;

/**
 * SaaS request of the ecloud client; it is built like a civil request (buildCivilApi).
 */
public abstract class SaasApiRequest extends CivilApiRequest
{
}
