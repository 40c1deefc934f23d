/*
 * Empty subclass of Gson's TypeToken that captures
 * LightGlobalInfoAttenuationModeAreaArmModeResponse as a runtime Type, so that generic response
 * type can be deserialized.
 */
package com.mm.android.sassmodule.repo.network

import com.google.gson.reflect.TypeToken
import com.mm.android.sassmodule.repo.entities.LightGlobalInfoAttenuationModeAreaArmModeResponse

class NetworkAdapterGetLightGlobalInfoAttenuationModeAreaArmModeType : TypeToken<LightGlobalInfoAttenuationModeAreaArmModeResponse>() {

}
