// Stands in for kotlinx.serialization's internal KClass.isInterface(), as ClientConfigLambda calls it.
package serialutil

import kotlin.reflect.KClass

object SerializerUtils {
    fun isInterface(kClass: KClass<*>): Boolean = kClass.java.isInterface
}
