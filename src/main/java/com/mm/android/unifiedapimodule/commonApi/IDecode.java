package com.mm.android.unifiedapimodule.commonApi;

import com.mm.android.mobilecommon.base.IBaseProvider;

import up.FileProcessor;

/**
 * Resolved through ProviderManager.getDecodeProvider by its registered route.
 */
public interface IDecode extends IBaseProvider {
    FileProcessor getFileImageDecoder(String filePath);

    FileProcessor getFileImageDecoder(String filePath, String guid);
}
