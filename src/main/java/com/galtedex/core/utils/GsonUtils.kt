/*
 * Converts between JSON and objects with one Gson instance, created lazily on first use. Every
 * public name routes to three core methods, each with its own empty-input rule. fromJsonType
 * returns null for null or empty text. fromJson3 returns null only for null. toJson3 returns ""
 * for null. Parse errors become null, or an empty list for fromJsonList.
 */
package com.galtedex.core.utils

import com.google.gson.Gson
import com.google.gson.JsonParser
import java.lang.reflect.Type

object GsonUtils {
    private val gsonLazy = lazy {
        Gson()
    }

    private val gson by gsonLazy

    /** The utility itself, as callers write GsonUtils.instance.x. */
    val instance: GsonUtils
        get() = this

    /** fromJsonType, fromJson3 and toJson3 under the other names callers use. */
    fun <T> parseType(jsonStr: String?, type: Type): T? = fromJsonType(jsonStr, type)

    fun <T> fromJson(jsonStr: String?, type: Type): T? = fromJsonType(jsonStr, type)

    fun <T> fromJson(jsonStr: String?, clazz: Class<T>): T? = fromJson3(jsonStr, clazz)

    fun <T> parseClass(jsonStr: String?, clazz: Class<T>): T? = fromJson3(jsonStr, clazz)

    fun <T> toJson(bean: T?): String = toJson3(bean)

    fun <T> toJsonString(bean: T?): String = toJson3(bean)

    /**
     * Copies an object into another class by serialising it and parsing it back. Any failure
     * yields null.
     */
    fun <T, K> convert(from: T, clazz: Class<K>): K? = try {
        fromJson3(toJson3(from), clazz)
    } catch (e: Exception) {
        null
    }

    fun <T> fromJsonType(jsonStr: String?, type: Type): T? {
        try {
            // Null, empty and unparsable input all return null, so callers cannot tell these cases
            // apart.
            if (jsonStr == null || jsonStr.isEmpty()) {
                return null
            }
            return gson.fromJson<T>(jsonStr, type)
        } catch (e: Exception) {
            return null
        }
    }

    fun <T> fromJson3(jsonStr: String?, clazz: Class<T>): T? {
        // Only null is screened here. An empty string goes on to Gson.
        if (jsonStr == null) return null
        return try {
            gson.fromJson<T>(jsonStr, clazz)
        } catch (e: Exception) {
            null
        }
    }

    fun <T> toJson3(bean: T?): String {
        if (bean == null) {
            return ""
        }
        val json = gson.toJson(bean)
        return json
    }

    fun <T> fromJsonList(jsonStr: String?, clazz: Class<T>): List<T> {
        try {
            if (jsonStr == null || jsonStr.isEmpty()) {
                return ArrayList<T>()
            }
            // Fails, and so returns an empty list, when the text is not a JSON array.
            val jsonArray = JsonParser.parseString(jsonStr).asJsonArray
            val jsonArr = mutableListOf<T>()
            jsonArray.forEach { jsonElement ->
                try {
                    // Each element is parsed on its own, so bad elements are skipped and the good
                    // ones are kept. For "[{...},\"x\"]", only the first element can survive.
                    jsonArr.add(gson.fromJson(jsonElement,clazz))
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            return jsonArr
        } catch (e: Exception) {
            return ArrayList<T>()
        }
    }
}
