package apispec

/** Makes the key under which a state view keeps its last shown state (DeviceStateCommonItemView). */
interface CacheKeyGenerator
