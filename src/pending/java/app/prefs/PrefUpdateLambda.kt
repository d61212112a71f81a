package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import app.channel.ChannelSource
import app.interaction.InteractionHolder
import app.interaction.InteractionJob
import app.json.JsonFormat
import app.jsonstream.ArrayWrappedIterator
import app.jsonstream.CharSourceHolder
import app.jsonstream.DecodingCharSource
import app.jsonstream.IteratorSequence
import app.jsonstream.StreamLexer
import app.jsonstream.WhitespaceSeparatedIterator
import app.lookup.SerializerLookup
import app.navhost.OverlayNavigator
import app.navigation.RouteEntry
import app.navigation.RouteNavigator
import app.node.NodeTarget
import app.reflect.TypeDescriptor
import app.runtime.ValueState
import app.sequence.SingleUseSequence
import app.serial.TypeResolver
import app.snapshot.EntryList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.DecodeSequenceMode

/** 挂起 lambda；caseIndex 决定做哪一种工作 */
class PrefUpdateLambda(
    val input: Any?,
    val first: Any?,
    val second: Any?,
    val caseIndex: Int,
) : suspend (Any?) -> Any? {

    /**
     * Leaves input null. Cases 1 and 2 cast input, so build those with the primary constructor.
     */
    constructor(first: Any?, second: Any?, caseIndex: Int) : this(null, first, second, caseIndex)

    /**
     * What receiver holds depends on the case: MutablePreferences for 0, CoroutineScope for the
     * last case, unused for 1 and 2.
     */
    override suspend fun invoke(receiver: Any?): Any? =
        when (caseIndex) {
            2 -> {
                val navigator: RouteNavigator = first as OverlayNavigator
                val disposing = second as EntryList
                @Suppress("UNCHECKED_CAST")
                val pending = (input as ValueState).value as Set<RouteEntry>
                // A pending entry is completed only when it is neither in the navigator's current
                // entries nor in the list being disposed.
                for (entry in pending) {
                    if (!(navigator.state().entries.snapshot.value as List<*>).contains(entry) && !disposing.contains(entry)) {
                        navigator.state().complete(entry)
                    }
                }
                Unit
            }
            0 -> {
                val isNew = first as Ref.BooleanRef
                val prefs = receiver as MutablePreferences
                val gid = second as String
                val current = prefs[PrefKeys.collectedIds] ?: emptySet()
                val contains = gid in current
                // Reports whether gid was new before the write. The capture count below goes up
                // either way, so a repeat capture still counts.
                isNew.element = !contains
                if (!contains)
                    prefs[PrefKeys.collectedIds] = current + gid
                // The count map keeps stored order, so the rewrite preserves existing entries and
                // appends a new gid. Example: "a:2" plus gid "b" → "a:2|b:1".
                prefs[PrefKeys.captureCounts] = PrefKeys.parseCounts(prefs[PrefKeys.captureCounts]).toMutableMap().apply {
                    put(gid, (get(gid) ?: 0) + 1)
                }.entries.joinToString("|") {
                    "${it.key}:${it.value}"
                }
                Unit
            }
            1 -> {
                val channel = input as io.ktor.utils.io.n_2
                val bytes = ChannelSource(2, channel)
                val typeInfo = TypeResolver.resolve(first as TypeDescriptor)
                val format = second as JsonFormat
                val serializer: KSerializer<*> = SerializerLookup.serializerFor(format.module, typeInfo)
                val holder = CharSourceHolder()
                holder.source = DecodingCharSource(bytes, Charsets.UTF_8)
                val charBuffer = CharArray(16384)
                val lexer = StreamLexer(holder, charBuffer)
                // 以 8 号记号开头的输入按数组包裹处理，否则按空白分隔
                val mode = if (lexer.peekToken().toInt() == 8) {
                    // The peeked token 8 is consumed here, so the array-wrapped iterator receives
                    // the lexer positioned after it.
                    lexer.consumeToken(8)
                    DecodeSequenceMode.ARRAY_WRAPPED
                } else {
                    DecodeSequenceMode.WHITESPACE_SEPARATED
                }
                val iterator = when (mode) {
                    DecodeSequenceMode.WHITESPACE_SEPARATED -> WhitespaceSeparatedIterator(format, lexer, serializer)
                    DecodeSequenceMode.ARRAY_WRAPPED -> ArrayWrappedIterator(format, lexer, serializer)
                    else -> throw IllegalStateException("AbstractJsonLexer.determineFormat must be called beforehand.")
                }
                SingleUseSequence(IteratorSequence(0, iterator))
            }
            else -> {
                val scope = receiver as CoroutineScope
                val target = first as NodeTarget
                val holder = second as InteractionHolder
                // UNDISPATCHED runs each job in the caller until its first suspension. Both jobs
                // start before invoke returns and share target and holder. Only the last argument
                // differs.
                scope.launch(start = CoroutineStart.UNDISPATCHED, block = InteractionJob(target, holder, null, 1))
                scope.launch(start = CoroutineStart.UNDISPATCHED, block = InteractionJob(target, holder, null, 2))
            }
        }
}
