/*
 * Implements one function object whose behaviour is fixed by caseIndex at construction, so a
 * single class serves as several unrelated callbacks: Json builder setup, navigation argument
 * setup, view creation, Compose drawing, serializer lookup, and key, entry and byte formatting.
 * Most cases cast the argument to the type they expect, so a mismatched argument fails with
 * ClassCastException. Cases that only mutate their argument return Unit, and the others return a
 * newly built value.
 */
package app.network

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import caseinsensitive.CaseInsensitiveKey
import caseinsensitive.MapEntry
import cn.valviren.shiguangtujian.R
import cn.valviren.shiguangtujian.data.Species
import io.ktor.client.engine.HttpClientEngineConfig as EngineSettings
import kotlinx.serialization.json.JsonBuilder as JsonSettings
import jsonwriter.JsonStringWriter
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.serializerOrNull
import navargs.NavArgumentScope
import navargs.NavTypeDefaults
import navargs.builder
import serialutil.SerializerUtils
import textkeys.JsonDefaults
import theme.SunColor
import theme.WaveColor
import kotlin.reflect.KClass

/** Shared function object; [caseIndex] selects which configuration block runs. */
class ClientConfigLambda(val caseIndex: Int) : Function1<Any?, Any?> {

    /**
     * The when expression's branch value is the result, and the argument is an unchecked Any?, so
     * each caller must pair an index with the argument type that case casts to.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(argument: Any?): Any? {
        // Any other index throws.
        return when (caseIndex) {
            0 -> {
                // A Json built here skips input properties that the target class lacks and accepts
                // non-strict input such as unquoted strings; case 18 applies the same two
                // settings.
                val json = argument as JsonSettings
                json.ignoreUnknownKeys = true
                json.isLenient = true
                Unit
            }
            1 -> {
                val scope = argument as NavArgumentScope
                val builder = scope.builder
                // The argument becomes an Int navigation argument that reads as -1 when the route
                // omits it.
                builder.type = NavTypeDefaults.intType
                builder.defaultValue = -1
                Unit
            }
            2, 3 -> {
                val scope = argument as NavArgumentScope
                // Only the type is set, so these String arguments get no default value.
                scope.builder.type = NavTypeDefaults.stringType
                Unit
            }
            4 -> {
                val species = argument as Species
                species.id
            }
            5 -> {
                val pair = argument as Pair<*, *>
                val name = pair.first as String
                val value = pair.second
                // A null second value leaves just the name: ("page", 2) gives "page=2" and
                // ("flag", null) gives "flag".
                if (value != null) "$name=$value" else name
            }
            8, 13 -> {
                val context = argument as Context
                // Each call builds a fresh ImageView for the given context that shows the launcher
                // icon and fills its parent.
                val view = ImageView(context)
                view.setImageResource(R.mipmap.ic_launcher)
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                view
            }
            9 -> {
                val canvas = argument as DrawScope
                // All shapes scale with the draw area: for a 1000×2000 area the half-transparent
                // circle has radius 160 and centre (820, 320).
                val size = canvas.size
                val w = size.width
                val h = size.height
                val hillPath = SunColor.copy(alpha = 0.5f)
                canvas.drawCircle(
                    color = hillPath,
                    radius = w * 0.16f,
                    center = Offset(0.82f * w, 0.16f * h)
                )
                // This is a closed band along the bottom whose top edge is two quadratic curves
                // from y = 0.955h through (0.5w, 0.945h) to 0.96h at the right edge. It is filled
                // with WaveColor at 5% alpha, and the second band drawn after it sits lower and is
                // slightly more opaque at 8%.
                val p1 = Path()
                p1.moveTo(0f, 0.955f * h)
                p1.quadraticBezierTo(0.25f * w, 0.87f * h, 0.5f * w, 0.945f * h)
                p1.quadraticBezierTo(0.75f * w, 0.88f * h, w, 0.96f * h)
                p1.lineTo(w, h)
                p1.lineTo(0f, h)
                p1.close()
                val waterBrush = WaveColor.copy(alpha = 0.05f)
                canvas.drawPath(p1, waterBrush)
                val p2 = Path()
                p2.moveTo(0f, 0.985f * h)
                p2.quadraticBezierTo(0.3f * w, 0.93f * h, 0.6f * w, 0.99f * h)
                p2.quadraticBezierTo(0.8f * w, 0.95f * h, w, 0.985f * h)
                p2.lineTo(w, h)
                p2.lineTo(0f, h)
                p2.close()
                val waterBrush2 = WaveColor.copy(alpha = 0.08f)
                canvas.drawPath(p2, waterBrush2)
                Unit
            }
            10 -> {
                val descriptor = argument as KClass<Any>
                // This returns the serializer kotlinx finds for the class, or else a
                // PolymorphicSerializer when SerializerUtils.isInterface accepts the class, or
                // else null, so callers must handle a class with no serializer.
                val found = descriptor.serializerOrNull()
                if (found != null) {
                    found
                } else if (SerializerUtils.isInterface(descriptor)) {
                    PolymorphicSerializer(descriptor)
                } else {
                    null
                }
            }
            11 -> {
                val descriptor = argument as KClass<Any>
                val serializer = descriptor.serializerOrNull()
                val resolved = if (serializer != null) {
                    serializer
                } else if (SerializerUtils.isInterface(descriptor)) {
                    PolymorphicSerializer(descriptor)
                } else {
                    null
                }
                // Resolution matches case 10, but a found serializer is wrapped so it also encodes
                // and decodes null, while null still means nothing was found.
                if (resolved != null) resolved.nullable else null
            }
            12 -> {
                val json = argument as JsonSettings
                // Encoding writes properties even when they equal their defaults and writes null
                // properties explicitly. Decoding replaces nulls in non-null properties and
                // unknown enum values with the property's default, and it accepts lenient input.
                json.encodeDefaults = true
                json.isLenient = true
                json.explicitNulls = true
                json.coerceInputValues = true
                Unit
            }
            14 -> {
                val entry = argument as Map.Entry<*, *>
                // The key is unwrapped to its content, and the entry is rebuilt with the same
                // value. Case 15 goes the other way through JsonDefaults.toCaseInsensitive, and
                // cases 16 and 17 do the same for bare keys.
                MapEntry((entry.key as CaseInsensitiveKey).content, 0, entry.value)
            }
            15 -> {
                val entry = argument as Map.Entry<*, *>
                MapEntry(JsonDefaults.toCaseInsensitive(entry.key as String), 0, entry.value)
            }
            16 -> {
                val key = argument as CaseInsensitiveKey
                key.content
            }
            17 -> {
                val s = argument as String
                JsonDefaults.toCaseInsensitive(s)
            }
            18 -> {
                val json = argument as JsonSettings
                json.ignoreUnknownKeys = true
                json.isLenient = true
                Unit
            }
            19 -> {
                // Each byte becomes two lowercase hex digits, with negative bytes taken as
                // unsigned, so 10 gives "0a" and -1 gives "ff".
                val byteVal = argument as Byte
                "%02x".format(byteVal)
            }
            21 -> {
                val entry = argument as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as JsonElement
                // One object member is built as text: the key as JsonStringWriter.printQuoted
                // writes it, a colon, then the value's own string form.
                StringBuilder().apply {
                    JsonStringWriter.printQuoted(this, key)
                    append(':')
                    append(value)
                }.toString()
            }
            23 -> {
                // This only checks the argument's type: a wrong type throws ClassCastException,
                // and nothing is configured.
                argument as EngineSettings
                Unit
            }
            24 -> {
                // This only checks for null, and a null argument throws NullPointerException.
                argument!!
                Unit
            }
            else -> throw IllegalArgumentException("ClientConfigLambda kind $caseIndex")
        }
    }
}
