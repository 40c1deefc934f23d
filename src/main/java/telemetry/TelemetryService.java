/*
 * Binder client for the client telemetry service, created by TelemetryClientBuilder. It supplies
 * the service interface descriptor and the start action name, wraps a connected IBinder in a
 * TelemetryServiceInterface, and returns the x_2 settings' bundle from z. The numbers passed to
 * the superclass and returned by i are fixed constants.
 */
package telemetry;

import G5.m_2;

import H5.h_2;
import H5.x_2;

import Q5.f_2;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TelemetryService extends h_2 {
  private final x_2 settings;

  public TelemetryService(
      Context context,
      Looper looper,
      H5.e baseClientSettings,
      x_2 clientSettings,
      G5.d callbacks,
      m_2 failureListener) {
    super(context, looper, 270, baseClientSettings, callbacks, failureListener);
    settings = clientSettings;
  }

  @NonNull
  @Override
  protected final String D() {
    return "com.google.android.gms.common.internal.service.IClientTelemetryService";
  }

  @NonNull
  @Override
  protected final String E() {
    return "com.google.android.gms.common.telemetry.service.START";
  }

  @Override
  protected final boolean H() {
    return true;
  }

  @Override
  public final int i() {
    return 203400000;
  }

  @Nullable
  @Override
  protected final IInterface r(final IBinder iBinder) {
    // A null binder gives null. A binder in the same process that already exposes a
    // TelemetryServiceInterface is reused rather than wrapped again.
    if (iBinder == null) {
      return null;
    }
    IInterface iface =
        iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
    if (iface instanceof TelemetryServiceInterface) {
      return (TelemetryServiceInterface) iface;
    }
    return new TelemetryServiceInterface(iBinder);
  }

  @Override
  public final F5.c_2[] u() {
    return f_2.b;
  }

  @Override
  protected final Bundle z() {
    return settings.d();
  }
}
