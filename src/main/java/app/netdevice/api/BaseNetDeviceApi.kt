package app.netdevice.api

/** The TS handlers of this package name their base BaseNetDeviceApi: it is BaseNetApi (getApiName, usesBatch, execute). */
typealias BaseNetDeviceApi<T, K> = BaseNetApi<T, K>
