/*
 * Builds one default Gson lazily on first use and reuses it to parse JSON into a given class.
 */
package app.boundary2

import com.google.gson.Gson

object GsonHelper {

    private val gsonLazy = lazy { createGson() }

    private val gson: Gson get() = gsonLazy.value

    private fun createGson(): Gson = Gson()

    fun <T> fromJson2(json: String, classOfT: Class<T>): T = gson.fromJson(json, classOfT)

}
