/*
 * Implements ARouter's SerializationService by passing each call to a new Gson instance, which
 * turns JSON text into an object of a given class or reflective Type and turns objects back into
 * JSON.
 */
package com.fendarel

import android.content.Context
import com.alibaba.android.arouter.facade.service.SerializationService
import com.google.gson.Gson
import java.lang.reflect.Type

class JsonSerializationServiceImpl : SerializationService {

    override fun init(context: Context?) {}

    override fun <T : Any?> json2Object(input: String?, clazz: Class<T>): T {
        return Gson().fromJson(input, clazz)
    }

    override fun <T : Any?> parseObject(input: String?, clazz: Type): T {
        return Gson().fromJson(input, clazz)
    }

    override fun object2Json(instance: Any?): String {
        return Gson().toJson(instance)
    }

}
