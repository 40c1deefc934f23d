package app.telemetry;

import io.opentelemetry.sdk.trace.SdkTracerProvider;

import logsdk.LoggerProviderSdk;

import metricsdk.MeterProviderSdk;

import sdkconfig.SdkConfiguration;

import telemetryglobal.GlobalTelemetry;

/** Builder for {@link OpenTelemetrySdk} instances. */
public final class OpenTelemetrySdkBuilder {

  private SdkTracerProvider tracerProvider;
  private MeterProviderSdk meterProvider;
  private LoggerProviderSdk logProvider;
  /**
   * Defaults apply unless setConfiguration replaces them.
   */
  private SdkConfiguration configuration = SdkConfiguration.defaults();

  /**
   * Package-private, so builders are created only within this package.
   */
  OpenTelemetrySdkBuilder() {}

  /**
   * Returns an {@link OpenTelemetrySdk} built from the configuration.
   */
  public OpenTelemetrySdk build() {
    // Each unset provider gets a freshly built default, so separate build() calls do not share
    // these defaults.
    SdkTracerProvider tracerProvider =
        this.tracerProvider != null ? this.tracerProvider : SdkTracerProvider.c().b();
    MeterProviderSdk meterProvider =
        this.meterProvider != null ? this.meterProvider : MeterProviderSdk.builder().build();
    LoggerProviderSdk loggerProvider =
        this.logProvider != null ? this.logProvider : LoggerProviderSdk.builder().build();
    return new OpenTelemetrySdk(tracerProvider, meterProvider, loggerProvider, configuration);
  }

  /**
   * Returns an {@link OpenTelemetrySdk} built from the configuration and registered as the global
   * instance.
   */
  public OpenTelemetrySdk buildAndRegisterGlobal() {
    // The same instance that is registered globally is returned.
    OpenTelemetrySdk openTelemetrySdk = build();
    GlobalTelemetry.set(openTelemetrySdk);
    return openTelemetrySdk;
  }

  /**
   * Set the configuration for the {@link OpenTelemetrySdk}.
   *
   * @see SdkConfiguration
   */
  public OpenTelemetrySdkBuilder setConfiguration(SdkConfiguration configuration) {
    this.configuration = configuration;
    return this;
  }

  /**
   * Set the {@link SdkTracerProvider} for the {@link OpenTelemetrySdk}.
   *
   * <p>If unset, a default one is built.
   */
  public OpenTelemetrySdkBuilder setTracerProvider(SdkTracerProvider tracerProvider) {
    this.tracerProvider = tracerProvider;
    return this;
  }
}
