package apispec

/** The store a state view keeps its last shown state in (DeviceStateCommonItemView). */
interface CacheProvider
