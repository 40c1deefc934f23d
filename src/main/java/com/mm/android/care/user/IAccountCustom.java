/*
 * Provider contract for fetching a username by integer tag and opening the privacy policy.
 */
package com.mm.android.care.user;

import android.content.Context;

import com.mm.android.care.common.base.IBaseProvider;

public interface IAccountCustom extends IBaseProvider {
    String getUsername(int tag);
    void goPrivacyPolicy(Context context);
}
