package app.netdevice.api

/** The TS handlers of this package name their base BaseFenriRia: it is BaseNetApi (getApiName, usesBatch, execute). */
typealias BaseFenriRia<T, K> = BaseNetApi<T, K>
