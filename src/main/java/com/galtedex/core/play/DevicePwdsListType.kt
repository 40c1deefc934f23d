/*
 * Gives Gson the generic type for a nullable list of DevicePwdsBean.
 */
package com.galtedex.core.play

import com.google.gson.reflect.TypeToken

class DevicePwdsListType: TypeToken<ArrayList<DevicePwdsBean?>?>()
