/*
 * Answers what each app variant decides: Integer feature lists for the network, site and
 * site-alarm screens, and the detector, intrusion hub and video door type names it supports. It
 * also gives the oversea, company certificate and time-zone switches, the SN input tip for a
 * scene, the local file date format, and a quick-entrance view given its two click listeners.
 */
package com.mm.android.care.variant;

import android.content.Context;
import android.view.View;
import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * What differs between the app variants, given by the variant module (ProviderManager.getVariantDiffProvider).
 */
public interface IVariantDiff extends IProvider {

    boolean checkSoftAppInit();

    int contactType();

    int getInputSnTipWithScene(int currentScene);

    String getLocalFileDateFormat(String fileName);

    java.util.List<Integer> getNetWorkFunctionList();

    View getQuickEntrance(Context context, View.OnClickListener netWorkEntranceClick, View.OnClickListener alarmEntranceClick);

    java.util.List<Integer> getSiteAlarmFunctionList();

    java.util.List<Integer> getSiteFunctionList();

    java.util.List<String> getSupportDetectorTypes();

    java.util.List<String> getSupportIntrusionHUBTypes();

    java.util.List<String> getSupportVideoDoorTypes();

    boolean isCivilian(String deviceType);

    boolean isOversea();

    boolean isSupportCompanyCert();

    boolean isSupportTimezoneSetting();

    void updateSiteCustomerVisibility(View view, View customerView);
}
