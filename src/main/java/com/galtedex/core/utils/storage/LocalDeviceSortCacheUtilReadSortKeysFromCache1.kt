/*
 * Gson type token that keeps the List<String> element type when JSON is parsed.
 */
package com.galtedex.core.utils.storage

import com.google.gson.reflect.TypeToken

class LocalDeviceSortCacheUtilReadSortKeysFromCache1 internal constructor() : TypeToken<List<String>>() {}
