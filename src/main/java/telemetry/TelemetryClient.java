/*
 * Google Play services client for the client telemetry API. The static block builds the API
 * descriptor from a TelemetryService client key and a TelemetryClientBuilder, and the constructor
 * registers with that descriptor. a(request) wraps the request in a SendRequestCallback, sets the
 * call's options on an r_2 builder, and returns what j gives for the built call.
 */
package telemetry;

import G5.r_2;

import H5.u_2;
import H5.w_2;
import H5.x_2;

import Q5.f_2;

import android.content.Context;

import b6.j_2;

public final class TelemetryClient extends com.google.android.gms.common.api.d implements w_2 {
  private static final com.google.android.gms.common.api.a_2.g CLIENT_KEY;
  private static final com.google.android.gms.common.api.a_2.a_3 CLIENT_BUILDER;
  private static final com.google.android.gms.common.api.a_2 API;

  public static final int DEFAULT_FLAGS;


static {
    DEFAULT_FLAGS = 0;
    CLIENT_KEY = new com.google.android.gms.common.api.a_2.g<TelemetryService>();
    CLIENT_BUILDER = new TelemetryClientBuilder();
    API = new com.google.android.gms.common.api.a_2<>(
        "ClientTelemetry.API",
        CLIENT_BUILDER,
        CLIENT_KEY);
  }

  public TelemetryClient(Context context, x_2 options) {
    super(context, API, options, com.google.android.gms.common.api.d.a_2.c);
  }

  @Override
  public final j_2<Void> a(u_2 request) {
    r_2.a_2 taskApiCall$Builder = r_2.a();
    taskApiCall$Builder.d(f_2.a);
    taskApiCall$Builder.c(false);
    taskApiCall$Builder.b(new SendRequestCallback(request));
    return j(taskApiCall$Builder.a());
  }
}
