/*
 * Declares callbacks with empty default bodies, so implementers override only what they need.
 */
package net.aldelin.ndt7.android

import metrics.ClientResponse
import metrics.Measurement

interface a_2 {
  fun b(
    clientResponse: ClientResponse?,
    ex: Throwable?,
    testType: NDTTest.TestType
  ) {
  }

  fun a(clientResponse: ClientResponse) {}

  fun c(measurement: Measurement) {}

  fun e(clientResponse: ClientResponse) {}

  fun d(measurement: Measurement) {}
}
