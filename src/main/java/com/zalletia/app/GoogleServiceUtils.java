/*
 * Reports whether Google Play services can be used on this device: true only when the availability
 * check returns SUCCESS.
 */
package com.zalletia.app;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class GoogleServiceUtils {

    public static boolean checkGooglePlayService(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

}
