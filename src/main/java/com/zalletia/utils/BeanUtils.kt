package com.zalletia.utils

import com.mm.android.care.common.entity.cloud.DeviceEntity
import java.lang.reflect.Modifier

object BeanUtils {

    /**
     * A field-by-field copy of the device (every non-static field of its class and superclasses),
     * so the add-device flow that receives it cannot change the caller's entity.
     */
    @JvmStatic
    fun getReflectionDmssDeviceEntity(device: DeviceEntity): DeviceEntity {
        val copy = DeviceEntity()
        var type: Class<*>? = DeviceEntity::class.java
        while (type != null && type != Any::class.java) {
            for (field in type.declaredFields) {
                if (Modifier.isStatic(field.modifiers)) continue
                field.isAccessible = true
                field.set(copy, field.get(device))
            }
            type = type.superclass
        }
        return copy
    }
}
