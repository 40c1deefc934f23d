package com.mm.android.unifiedapimodule.record;

/**
 * The recording search service under the router module's name: its calls are the common
 * IRecord's (ProviderManager.getRecordProvider).
 */
public interface IRecord<T> extends com.mm.android.care.record.IRecord<T> {
}
