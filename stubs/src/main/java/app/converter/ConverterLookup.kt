// Stands in for the serializer lookups Ktor's JSON converter uses inside (ktor-serialization-kotlinx), as app.converter calls them.
package app.converter

import io.ktor.serialization.kotlinx.guessSerializer
import io.ktor.serialization.kotlinx.serializerForTypeInfo
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.InternalAPI
import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModule

/** The serializer for the declared type. */
@OptIn(InternalSerializationApi::class)
fun serializerOf(module: SerializersModule, typeInfo: TypeInfo): KSerializer<*> = module.serializerForTypeInfo(typeInfo)

/** The serializer for the runtime value, for a declared type that has none. */
@OptIn(InternalAPI::class)
fun serializerForValue(value: Any?, module: SerializersModule): KSerializer<Any> = guessSerializer(value, module)

/** The type information of the first type argument, e.g. Item for Flow<Item>. */
fun TypeInfo.argumentTypeInfo(): TypeInfo {
    val elementType = kotlinType!!.arguments[0].type!!
    return TypeInfo(elementType.classifier as KClass<*>, elementType)
}
