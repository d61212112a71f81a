package app.network

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import caseinsensitive.CaseInsensitiveKey
import caseinsensitive.MapEntry
import clientcore.PipelineInterceptor
import clientplugins.AcceptCharsetHandler
import clientplugins.CharsetSettings
import clientplugins.CharsetSorter
import clientplugins.ClientHooks
import clientplugins.ClientLogging
import clientplugins.ExceptionHandlerStep
import clientplugins.RedirectPlugin
import clientplugins.ResponseCharsetHandler
import clientplugins.ResponseInterceptor
import clientplugins.ValidatorConfig
import cn.valviren.shiguangtujian.R
import cn.valviren.shiguangtujian.data.Species
import commons.DescriptorProvider
import commons.RequestPhases
import engine.EngineSettings
import handlers.ExpectSuccessSetter
import handlers.RequestHookHandler
import app.network.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.engine.okhttp.OkHttpEngine
import io.ktor.client.plugins.api.ClientPluginBuilder
import jsonsupport.DeferredDescriptor
import jsonsupport.JsonSettings
import jsonwriter.JsonStringWriter
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.serializerOrNull
import lifecycle.ResponseHookHandler
import lifecycle.ResponseValidationStep
import listutil.CharsetWeight
import listutil.ListUtil
import navargs.NavArgumentScope
import navargs.NavTypeDefaults
import okhttpblocks.OkHttpConfigBlock
import okhttpblocks.OkHttpEngineBlock
import pluginhooks.CommonHooks
import responses.ResponsePhases
import serialutil.SerializerUtils
import textkeys.JsonDefaults
import theme.SunColor
import theme.WaveColor
import validation.StatusCheck
import java.nio.charset.Charset
import kotlin.math.roundToInt
import kotlin.reflect.KClass

/** Shared function object; [caseIndex] selects which configuration block runs. */
class ClientConfigLambda(val caseIndex: Int) : Function1<Any?, Any?> {

    /**
     * Selects case 26 whatever config is passed; the argument is not stored.
     */
    constructor(config: HttpClientConfig<*>) : this(26)

    @OptIn(InternalSerializationApi::class)
    override fun invoke(o: Any?): Any? {
        // Any index outside 0..28 falls to the else branch, which casts the argument to
        // ClientPluginBuilder and throws ClassCastException on any other type.
        return when (caseIndex) {
            // Lenient parsing that skips unknown keys; case 18 applies the same two settings.
            0 -> {
                val json = o as JsonSettings
                json.ignoreUnknownKeys = true
                json.isLenient = true
                Unit
            }
            // Declares an optional int argument; -1 stands in when it is absent.
            1 -> {
                val scope = o as NavArgumentScope
                val builder = scope.builder
                builder.type = NavTypeDefaults.intType
                builder.defaultValue = -1
                builder.nullable = true
                Unit
            }
            2, 3 -> {
                val scope = o as NavArgumentScope
                scope.builder.type = NavTypeDefaults.stringType
                Unit
            }
            4 -> {
                val species = o as Species
                species.id
            }
            5 -> {
                // Renders a name/value pair, so ("a", 1) gives "a=1" and ("a", null) gives just
                // "a".
                val pair = o as Pair<*, *>
                val name = pair.first as String
                val value = pair.second
                if (value != null) "$name=$value" else name
            }
            6 -> OkHttpConfig.applyDefaults(o as OkHttpConfigBlock)
            7 -> OkHttpEngine.configureBuilder(o as OkHttpEngineBlock)
            // Cases 8 and 13 share one body; every call builds a new ImageView that fills its
            // parent.
            8, 13 -> {
                val context = o as Context
                val view = ImageView(context)
                view.setImageResource(R.mipmap.ic_launcher)
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                view
            }
            // All sizes are fractions of the canvas. On 1000x2000 the sun has radius 160 at (820,
            // 320). Paint order matters: p2 is drawn after p1, so the lower, more opaque band
            // covers it.
            9 -> {
                val canvas = o as DrawScope
                val size = canvas.size
                val w = size.width
                val h = size.height
                val hillPath = SunColor.copy(alpha = 0.5f)
                canvas.drawCircle(
                    color = hillPath,
                    radius = w * 0.16f,
                    center = Offset(0.82f * w, 0.16f * h)
                )
                val p1 = Path()
                // The top edge of the first band stays between 0.87h and 0.96h and then closes
                // along the bottom edge.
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
            // Tries the class's own serializer first and then a polymorphic one for interfaces.
            // Other classes give null.
            10 -> {
                val descriptor = o as KClass<Any>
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
                val descriptor = o as KClass<Any>
                val serializer = descriptor.serializerOrNull()
                val resolved = if (serializer != null) {
                    serializer
                } else if (SerializerUtils.isInterface(descriptor)) {
                    PolymorphicSerializer(descriptor)
                } else {
                    null
                }
                // Uses the same lookup as case 10 but wraps the result to accept null values; an
                // unresolved class still yields null.
                if (resolved != null) resolved.nullable else null
            }
            // Writes default values and explicit nulls. coerceInputValues lets invalid input
            // values fall back to their defaults.
            12 -> {
                val json = o as JsonSettings
                json.encodeDefaults = true
                json.isLenient = true
                json.explicitNulls = true
                json.coerceInputValues = true
                Unit
            }
            // Cases 14/16 unwrap case-insensitive keys, and cases 15/17 wrap plain strings into
            // them.
            14 -> {
                val entry = o as Map.Entry<*, *>
                MapEntry((entry.key as CaseInsensitiveKey).content, 0, entry.value)
            }
            15 -> {
                val entry = o as Map.Entry<*, *>
                MapEntry(JsonDefaults.toCaseInsensitive(entry.key as String), 0, entry.value)
            }
            16 -> {
                val key = o as CaseInsensitiveKey
                key.content
            }
            17 -> {
                val s = o as String
                JsonDefaults.toCaseInsensitive(s)
            }
            18 -> {
                val json = o as JsonSettings
                json.ignoreUnknownKeys = true
                json.isLenient = true
                Unit
            }
            19 -> {
                // "%02x" gives two lowercase hex digits. A negative byte is formatted as unsigned,
                // so 10 gives "0a" and -1 gives "ff".
                val byteVal = o as Byte
                "%02x".format(byteVal)
            }
            // The five element descriptors are deferred, so each one is resolved when first used
            // rather than while this descriptor is built.
            20 -> {
                val builder = o as ClassSerialDescriptorBuilder
                builder.element("JsonPrimitive", DeferredDescriptor(DescriptorProvider(6)))
                builder.element("JsonNull", DeferredDescriptor(DescriptorProvider(7)))
                builder.element("JsonLiteral", DeferredDescriptor(DescriptorProvider(8)))
                builder.element("JsonObject", DeferredDescriptor(DescriptorProvider(9)))
                builder.element("JsonArray", DeferredDescriptor(DescriptorProvider(10)))
                Unit
            }
            21 -> {
                val entry = o as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as JsonElement
                // Produces "key":value. The key is quoted and escaped, and the value is written
                // through its toString.
                StringBuilder().apply {
                    JsonStringWriter.printQuoted(this, key)
                    append(':')
                    append(value)
                }.toString()
            }
            22 -> {
                val install = o as HttpClient
                val plugin = ClientLogging.logger
                // Interceptors on one phase run in registration order, so ResponseInterceptor runs
                // before the second transform interceptor.
                install.requestPipeline.intercept(
                    RequestPhases.render,
                    PipelineInterceptor(3, null, 1)
                )
                val events = install.responsePipeline
                val key = ResponsePhases.transform
                events.intercept(
                    key,
                    ResponseInterceptor(install, null)
                )
                events.intercept(
                    key,
                    PipelineInterceptor(3, null, 2)
                )
                Unit
            }
            23 -> {
                // Cases 23 and 24 only check the argument. A wrong type throws ClassCastException,
                // and null throws NullPointerException.
                o as EngineSettings
                Unit
            }
            24 -> {
                o!!
                Unit
            }
            25 -> {
                val pluginBuilder = o as ClientPluginBuilder<*>
                pluginBuilder.on(
                    ClientHooks.requestHook,
                    RequestHookHandler(3, null)
                )
                pluginBuilder.on(
                    ClientHooks.responseHook,
                    ResponseHookHandler(2, null, 6)
                )
                Unit
            }
            26 -> {
                val config = o as ValidatorConfig
                // Disables the blanket success check, so any status reaches the added StatusCheck.
                config.expectSuccess = false
                val handler = StatusCheck(2, null)
                config.responseValidators.add(handler)
                Unit
            }
            27 -> {
                val pluginBuilder = o as ClientPluginBuilder<*>
                pluginBuilder.pluginConfig as RedirectPlugin
                pluginBuilder.client.receivePipeline.intercept(
                    ResponsePhases.receive,
                    PipelineInterceptor(3, null, 3)
                )
                Unit
            }
            28 -> {
                val pluginBuilder = o as ClientPluginBuilder<*>
                val config = pluginBuilder.pluginConfig as ValidatorConfig
                // The config is read once at install time. Request errors and receive errors share
                // one handlers list.
                val validators = ListUtil.copyOf(config.responseValidators)
                val handlers = ListUtil.copyOf(config.exceptionHandlers)
                val expectSuccess = config.expectSuccess
                pluginBuilder.on(
                    CommonHooks.setupRequest,
                    ExpectSuccessSetter(expectSuccess, null)
                )
                pluginBuilder.on(
                    CommonHooks.send,
                    ResponseValidationStep(validators, null, 3)
                )
                pluginBuilder.on(
                    ClientHooks.requestError,
                    ExceptionHandlerStep(handlers, null, 0)
                )
                pluginBuilder.on(
                    ClientHooks.receiveError,
                    ExceptionHandlerStep(handlers, null, 1)
                )
                Unit
            }
            else -> {
                // Builds the Accept-Charset value. Unweighted charsets come first and weighted
                // ones follow with ";q=". Names A and B, with B at 0.5, give "A,B;q=0.5".
                val pluginBuilder = o as ClientPluginBuilder<*>
                val config = pluginBuilder.pluginConfig as CharsetSettings
                val pairs: List<Pair<Charset, Float>>
                val entries = config.charsetQuality.entries
                // Zero, one or many quality entries all yield the same pair list in iteration
                // order.
                if (entries.isEmpty()) {
                    pairs = emptyList()
                } else {
                    val iter = entries.iterator()
                    if (!iter.hasNext()) {
                        pairs = emptyList()
                    } else {
                        val first = iter.next()
                        if (!iter.hasNext()) {
                            pairs = listOf(
                                Pair(
                                    first.key,
                                    first.value
                                )
                            )
                        } else {
                            val list = ArrayList<Pair<Charset, Float>>(config.charsetQuality.size)
                            list.add(Pair(first.key, first.value))
                            while (iter.hasNext()) {
                                val entry = iter.next()
                                list.add(Pair(entry.key, entry.value))
                            }
                            pairs = list
                        }
                    }
                }

                val sorted = ListUtil.sortedWith(
                    pairs,
                    CharsetSorter(1)
                )

                val fallback = config.responseCharsetFallback

                // charsets that have no quality weight of their own
                val plainCharsets = ListUtil.sortedWith(
                    config.charsets.filter { !config.charsetQuality.containsKey(it) },
                    CharsetSorter(0)
                )

                val builder = StringBuilder()
                for (charset in plainCharsets) {
                    if (builder.length > 0) builder.append(",")
                    builder.append(CharsetWeight.nameOf(charset))
                }
                for (pair in sorted) {
                    val charset = pair.first
                    val quality = (pair.second as Number).toFloat()
                    if (builder.length > 0) builder.append(",")
                    val q = quality.toDouble()
                    // A quality outside 0..1 throws IllegalStateException during install.
                    check(q in 0.0..1.0) { "Check failed." }
                    builder.append(
                        CharsetWeight.nameOf(charset) + ";q=" + ((100 * quality).roundToInt() / 100.0)
                    )
                }
                // If both lists are empty, the header names only the response fallback charset.
                if (builder.length == 0) {
                    builder.append(CharsetWeight.nameOf(fallback))
                }

                val s = builder.toString()
                val charsetByName = ListUtil.firstOrNull(plainCharsets)
                // The charset used for requests is the first unweighted charset, else the first
                // weighted one after sorting, else UTF-8. It never comes from the response
                // fallback.
                val firstCharset = charsetByName
                    ?: ListUtil.firstOrNull(sorted)?.first
                    ?: Charsets.UTF_8

                pluginBuilder.on(
                    ClientHooks.renderRequest,
                    AcceptCharsetHandler(s, firstCharset, null)
                )
                // Responses are decoded using the fallback charset when needed, independent of the
                // Accept-Charset value.
                pluginBuilder.on(
                    CommonHooks.transformResponse,
                    ResponseCharsetHandler(fallback, null)
                )
                Unit
            }
        }
    }
}
