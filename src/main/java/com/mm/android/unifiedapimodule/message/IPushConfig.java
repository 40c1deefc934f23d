package com.mm.android.unifiedapimodule.message;

/**
 * The push settings service under the router module's name: its calls are the common
 * IPushConfig's (ProviderManager.getPushConfigProvider).
 */
public interface IPushConfig extends com.mm.android.care.message.IPushConfig {
}
