/*
 * Sends one telemetry request to a connected service. accept casts its two arguments to the
 * service and the task object, passes the stored request to the service interface's Y2, then calls
 * c(null) on the task. If Y2 throws, c is not reached.
 */
package telemetry;

import G5.p_2;

import H5.u_2;

import android.os.RemoteException;

import b6.k_2;

public final class SendRequestCallback implements p_2 {
  public final u_2 request;

  public SendRequestCallback(u_2 telemetryRequest) {
    request = telemetryRequest;
  }

  @Override
  public final void accept(final Object server, final Object task) throws RemoteException {
    final TelemetryService service = (TelemetryService) server;
    final k_2 taskCompletionSource = (k_2) task;
    // Reading the field makes sure TelemetryClient's static state is initialised.
    int defaultFlags = TelemetryClient.DEFAULT_FLAGS;

    final TelemetryServiceInterface iface =
        (TelemetryServiceInterface) service.C();
    iface.Y2(request);
    taskCompletionSource.c(null);
  }
}
