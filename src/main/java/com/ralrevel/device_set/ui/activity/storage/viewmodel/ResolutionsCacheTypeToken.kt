/*
 * A Gson type token that lets a JSON string be read back as a map from integer keys to lists of
 * VideoResolutionItem.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

import com.google.gson.reflect.TypeToken
import com.ralrevel.device_set.ui.activity.storage.VideoResolutionItem

class ResolutionsCacheTypeToken : TypeToken<MutableMap<Int, List<VideoResolutionItem>>>()
