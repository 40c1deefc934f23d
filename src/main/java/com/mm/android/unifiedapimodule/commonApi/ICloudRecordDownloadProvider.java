package com.mm.android.unifiedapimodule.commonApi;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Download of cloud recordings, looked up through the router (ProviderManager.getCloudRecordDownloadProvider).
 */
public interface ICloudRecordDownloadProvider extends IProvider {
}
