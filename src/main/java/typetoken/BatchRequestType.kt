/*
 * Describes BaseBatchRequestDTO parameterized by the given element type, with no owner type, so
 * reflection-based code can name that generic type at run time.
 */
package typetoken

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseBatchRequestDTO
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class BatchRequestType(private val elementType: Type) : ParameterizedType {
    override fun getActualTypeArguments(): Array<Type> {
        return arrayOf(elementType)
    }

    override fun getOwnerType(): Type? {
        return null
    }

    override fun getRawType(): Type {
        return BaseBatchRequestDTO::class.java
    }
}
