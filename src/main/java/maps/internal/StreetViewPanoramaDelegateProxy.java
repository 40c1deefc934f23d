/*
 * Binder-backed OnWeekSelectListener adding nothing beyond the base class;
 * StreetViewReadyCallbackStub creates it when the incoming binder yields no local
 * OnWeekSelectListener.
 */
package maps.internal;

import android.os.IBinder;

import com.google.android.gms.internal.maps.a_2;

public final class StreetViewPanoramaDelegateProxy extends a_2 implements OnWeekSelectListener {
    StreetViewPanoramaDelegateProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
    }
}
