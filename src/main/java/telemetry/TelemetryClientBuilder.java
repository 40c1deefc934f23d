/*
 * Factory the telemetry API uses to create its connection: a casts the generic options to x_2 and
 * passes them, with its other arguments unchanged, to a new TelemetryService.
 */
package telemetry;

import G5.m_2;

import H5.x_2;

import android.content.Context;
import android.os.Looper;

final class TelemetryClientBuilder extends com.google.android.gms.common.api.a_2.a_3 {
  @Override
  public final com.google.android.gms.common.api.a_2.f_2 a(
      Context context,
      Looper workerLooper,
      H5.e baseClientSettings,
      Object options,
      G5.d callbacks,
      m_2 failureListener) {
    x_2 telemetryOptions = (x_2) options;
    return new TelemetryService(
        context,
        workerLooper,
        baseClientSettings,
        telemetryOptions,
        callbacks,
        failureListener);
  }
}
