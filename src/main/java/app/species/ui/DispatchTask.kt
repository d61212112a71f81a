/*
 * Turns one stored action into a single zero-argument callback. The constructor keeps two untyped
 * values and a kind. invoke picks a branch by kind, casts both values to the types that branch
 * expects, and runs it. Kinds 0, 1 and 6 launch a coroutine in a view model's scope and return
 * Unit. The other kinds return a computed result, such as a URL path, an enum descriptor or a
 * name-to-index map. The types are not checked at construction, so a value of the wrong type fails
 * with ClassCastException only when invoke runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.species.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.ads.AdViewModel
import app.coroutine.BackgroundTaskCoroutine
import app.theme.ThemeMode
import app.plugin.PluginCoroutine
import app.profile.ScoreViewModel
import cn.valviren.shiguangtujian.data.Species
import io.ktor.client.engine.okhttp.OkHttpEngineKt
import io.ktor.http.Url
import io.ktor.http.content.OutgoingContent
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlin.coroutines.CoroutineContext

/**
 * Zero-argument callback; [kind] selects the action that runs on the
 * captured values [first] and [second].
 */
class DispatchTask(
    val first: Any?,
    val kind: Int,
    val second: Any?,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        // The set is read from the state when invoke runs, not when the task is built, so the
        // coroutine gets the value current at that moment.
        0 -> {
            val owner = first as CollectionViewModel
            val flag = second as MutableState<*>
            owner.viewModelScope.launch(block = PluginCoroutine(flag.value as Set<*>, owner, null, 8))
            Unit
        }
        1 -> {
            val owner = first as CollectionViewModel
            val species = second as Species
            owner.viewModelScope.launch(block = BackgroundTaskCoroutine(owner, species, null, 18))
            Unit
        }
        2 -> {
            val list = first as ArrayList<*>
            val holder = second as Url
            val url = holder.toString()
            // The list is only checked for emptiness and its elements are never read; an empty
            // list always yields an empty string.
            if (list.isEmpty()) "" else {
                val start = url.indexOf('/', holder.protocol.name.length + "://".length)
                if (start == -1) "" else {
                    val end = url.indexOfAny(charArrayOf('?', '#'), start)
                    if (end == -1) url.substring(start) else url.substring(start, end)
                }
            }
        }
        3 -> {
            val context = first as CoroutineContext
            val content = second as OutgoingContent
            OkHttpEngineKt.a(context, content)
        }
        4 -> {
            val updater = first as (String) -> Unit
            val flag = second as MutableState<*>
            updater(flag.value as String)
        }
        5 -> {
            val viewModel = first as ScoreViewModel
            val state = second as State<*>
            // The state must hold a Number, and toInt drops any fraction, so a value of 0.9 counts
            // as zero and only gets the message.
            val score = (state.value as Number).toInt()
            // A score of zero or less only gets the message; a positive one opens the nickname dialog.
            if (score <= 0) {
                viewModel.showMessage("分数为 0，无需上传")
            } else {
                viewModel.pendingScore.value = score
            }
            Unit
        }
        6 -> {
            val viewModel = first as AdViewModel
            val mode = second as ThemeMode
            viewModel.viewModelScope.launch(block = BackgroundTaskCoroutine(viewModel, mode, null, 13))
            Unit
        }
        7 -> {
            val serializer = first as EnumSerializer<*>
            val name = second as String
            val entries = serializer.values
            // Each serializer value is added by its name, marked not optional, in the order the
            // values array holds them.
            EnumDescriptor(name, entries.size).also {
                for (e in entries) it.addElement(e.name, false)
            }
        }
        else -> {
            val descriptor = first as SerialDescriptor
            val options = second as Json
            // Maps each alternative name from @JsonNames to the index of the element that declares
            // it, keeping the order of the elements.
            val indices = LinkedHashMap<String, Int>()
            q7.q_2.i(descriptor, options)
            for (i in 0 until descriptor.elementsCount) {
                // Elements without a @JsonNames annotation are skipped, and only the first such
                // annotation on an element is used.
                val names = descriptor.getElementAnnotations(i).filterIsInstance<JsonNames>()
                    .firstOrNull()?.names ?: continue
                for (name in names) {
                    val kind = if (descriptor.kind == SerialKind.ENUM) "enum value" else "property"
                    // A name claimed by two elements throws, and so does a name listed twice on
                    // the same element. The message names both elements.
                    if (indices.containsKey(name))
                        throw SerializationException(
                            "The suggested name '$name' for $kind ${descriptor.getElementName(i)} " +
                                "is already one of the names for $kind " +
                                "${descriptor.getElementName(indices.getValue(name))} in $descriptor"
                        )
                    indices[name] = i
                }
            }
            // An empty result is replaced by emptyMap(), so the freshly built LinkedHashMap is not
            // returned in that case.
            if (indices.isEmpty()) emptyMap() else indices
        }
    }
}
