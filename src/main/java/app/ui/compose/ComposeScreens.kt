/*
 * Holds the app's Compose screens and dialogs, along with standalone helpers for text selection,
 * cookie-date and header-parameter parsing, emoji font metadata, paragraph lookup and argument
 * checks. Screens read view-model state flows through collectAsState and send user actions back as
 * view-model calls or callback lambdas. The global, nickname and detail dialogs and the toasts
 * appear while their view-model value is non-null, and the toasts clear themselves after a delay
 * through a consume callback. The selection helpers read two offsets packed into one Long, one in
 * the high 32 bits and one in the low 32 bits. parseExpires relies on dateCharacterOffset,
 * parseParameter on trimStart and trimEnd, and selectionForLayout on anchorForHandle.
 */
package app.ui.compose

import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import art.SpeciesSilhouette
import app.moderation.Rarity
import app.view.rememberComposableLambda
import catalog.SilhouettePath
import catalog.SpeciesCatalog
import catalog.SpeciesList
import cn.valviren.shiguangtujian.R
import cn.valviren.shiguangtujian.data.Species
import cn.valviren.shiguangtujian.data.remote.RankItem
import app.species.ui.CollectionViewModel
import dialog.DialogInfo
import dialog.DialogLevel
import dialog.DialogManager
import app.ads.AdViewModel
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import kotlinx.coroutines.delay
import rank.RankState
import rank.RankViewModel
import reward.RewardOverlay
import theme.Palette
import widgets.PrimaryButton
import widgets.SecondaryButton

// Moves the selection anchor of the dragged handle, keeping it on word boundaries where needed.
fun updateSelectionBoundary(
    layout: a1.x_2,
    info: androidx.datastore.preferences.protobuf.k_2,
    previousAnchor: c0.o_2
): c0.o_2 {
    val endOffset = info.c
    val startOffset = info.b
    val isStartHandle = layout.b
    // The moving handle's offset is startOffset when layout.b is true and endOffset otherwise;
    // otherOffset below takes the opposite one.
    val currentOffset = if (isStartHandle) startOffset else endOffset
    val textLayout = info.e as c2.h0_2
    val previousOffset = info.d
    // LazyThreadSafetyMode.NONE skips locking. Both lazies are read only on some branches, so
    // currentLine and anchorOnBoundary are computed only when a branch returns or compares them.
    val currentLine = lazy(LazyThreadSafetyMode.NONE, c0.t_2(info, currentOffset))
    val otherOffset = if (isStartHandle) endOffset else startOffset
    val anchorOnBoundary = lazy(
        LazyThreadSafetyMode.NONE,
        c0.s_2(info, currentOffset, otherOffset, layout, currentLine)
    )
    // When previousAnchor.c is anything other than 1, the earlier anchor is not considered and
    // anchorOnBoundary is returned at once.
    if (1L != previousAnchor.c) {
        return anchorOnBoundary.value
    }
    // A handle whose offset has not changed returns the very same previousAnchor object.
    if (currentOffset == previousOffset) {
        return previousAnchor
    }
    val previousLine = textLayout.e(previousOffset)
    // If currentLine differs from previousLine, the result is anchorOnBoundary instead of an
    // anchor at the raw offset.
    if ((currentLine.value as Number).toInt() != previousLine) {
        return anchorOnBoundary.value
    }
    val anchorOffset = previousAnchor.b
    // wordBoundary packs two offsets into one Long, one in the high 32 bits and one in the low 32
    // bits. For example, (5 shl 32) or 9 holds 5 and 9.
    val wordBoundary = textLayout.k(anchorOffset)
    // The inner test reduces to startOffset > endOffset, and xor with isStartHandle picks the
    // direction. An uncrossed start handle checks currentOffset < previousOffset, an uncrossed end
    // handle checks currentOffset > previousOffset, and crossing flips both. A previousOffset of
    // -1 always enters this branch.
    if (previousOffset == -1 || currentOffset != previousOffset &&
        (if ((startOffset >= endOffset && startOffset > endOffset) xor isStartHandle) currentOffset < previousOffset
        else currentOffset > previousOffset)
    ) {
        // An anchor lying on neither packed offset returns info.a(currentOffset); one lying on
        // either returns anchorOnBoundary. With boundaries 5 and 9, an anchor at 7 takes the first
        // path and an anchor at 9 the second.
        if (anchorOffset != (wordBoundary shr 32).toInt() && anchorOffset != (0xffffffffL and wordBoundary).toInt()) {
            return info.a(currentOffset)
        }
        return anchorOnBoundary.value
    }
    // Movement in the other direction always returns info.a(currentOffset) for the new offset.
    return info.a(currentOffset)
}

fun anchorForHandle(
    info: androidx.datastore.preferences.protobuf.k_2,
    crossed: Boolean,
    isStartHandle: Boolean,
    adjustment: c0.k_2
): c0.o_2 {
    // Asks adjustment.a for a packed range around the handle's own offset, which is info.b for the
    // start handle and info.c for the end handle.
    val range = adjustment.a(info, if (isStartHandle) info.b else info.c)
    // Keeps the high 32 bits when crossed xor isStartHandle is true and the low 32 bits otherwise.
    // For a range of (3 shl 32) or 8, an uncrossed start handle gets 3 and an uncrossed end handle
    // gets 8; crossing swaps the halves.
    val offset = if (crossed xor isStartHandle) {
        range shr 32
    } else {
        0xffffffffL and range
    }
    return info.a(offset.toInt())
}

// Adds "name" or "name=value" found between start and end to the builder.
fun parseParameter(builder: h5.p, text: String, start: Int, equalsIndex: Int, end: Int) {
    // With no '=', the whole trimmed span is a name, added through builder.j with an empty list. A
    // span that trims to nothing adds nothing.
    if (equalsIndex == -1) {
        val nameStart = trimStart(start, end, text)
        val nameEnd = trimEnd(nameStart, end, text)
        if (nameEnd > nameStart) {
            val name = text.substring(nameStart, nameEnd)
            builder.j(name, emptyList<String>())
            return
        }
    } else {
        // The name and the value are trimmed separately on each side of '='. For text " a = b "
        // with start 0, equalsIndex 3 and end 7, the name trims to 1..2 giving "a" and the value
        // to 5..6 giving "b". An empty name drops the pair, but an empty value is still added as
        // "".
        val nameStart = trimStart(start, equalsIndex, text)
        val nameEnd = trimEnd(nameStart, equalsIndex, text)
        if (nameEnd > nameStart) {
            val name = text.substring(nameStart, nameEnd)
            val valueStart = trimStart(equalsIndex + 1, end, text)
            val value = text.substring(valueStart, trimEnd(valueStart, end, text))
            builder.a(name, value)
        }
    }
}

fun anchorAt(anchor: c0.o_2, info: androidx.datastore.preferences.protobuf.k_2, offset: Int): c0.o_2 {
    // Builds a new anchor whose first argument comes from the layout's a(offset) and whose third
    // is copied from anchor.c, so only the offset-dependent parts change.
    val direction = (info.e as c2.h0_2).a(offset)
    val selectableId = anchor.c
    return c0.o_2(direction, offset, selectableId)
}

fun containsPoint(rect: b1.d_2, x: Float, y: Float): Boolean {
    val left = rect.a_3
    // All four edges count as inside, so x equal to rect.c or y equal to rect.d returns true. A
    // NaN coordinate fails every comparison and returns false.
    if (x <= rect.c && left <= x) {
        val top = rect.b
        if (y <= rect.d && top <= y) {
            return true
        }
    }
    return false
}

// Index of the first character in [startIndex, endIndex) that is (or, with invert, is not) a cookie date delimiter.
fun dateCharacterOffset(input: String, startIndex: Int, endIndex: Int, invert: Boolean): Int {
    var index = startIndex
    while (index < endIndex) {
        val c = input[index]
        // The test accepts control characters other than tab, DEL and everything above it, ASCII
        // digits, ASCII letters and ':'. The exclusive bounds ':', '{' and '[' are the characters
        // just past '9', 'z' and 'Z'.
        val dateCharacter = c < ' ' && c != '\t' || c >= '\u007f' || '0' <= c && c < ':' ||
            'a' <= c && c < '{' || 'A' <= c && c < '[' || c == ':'
        // With invert false, the scan stops at the first character that passes the test. With
        // invert true, it stops at the first that fails, such as a space, comma or '-'. If no
        // character qualifies, endIndex is returned.
        if (dateCharacter == !invert) {
            return index
        }
        index++
    }
    return endIndex
}

fun findParagraphByIndex(index: Int, paragraphInfoList: List<*>): Int {
    // Binary search over paragraphs ordered by their [b, c) index ranges. A hit returns the list
    // position; a miss returns -(insertion point + 1), so an empty list or an index before the
    // first paragraph gives -1. With ranges [0,5) and [5,12), index 5 compares -1 at mid 0 because
    // c equals 5, moves low to 1, then matches mid 1.
    var high = paragraphInfoList.size - 1
    var low = 0
    while (low <= high) {
        // ushr 1 halves the sum as an unsigned value, so the midpoint stays correct even if low +
        // high passes Int.MAX_VALUE.
        val mid = (low + high) ushr 1
        val paragraph = paragraphInfoList[mid] as c2.r_2
        // 1 means the paragraph starts after index, so the search moves left. -1 means it ends at
        // or before index, so the search moves right. 0 means b <= index < c.
        val comparison = if (paragraph.b > index) {
            1
        } else if (paragraph.c <= index) {
            -1
        } else {
            0
        }
        if (comparison < 0) {
            low = mid + 1
            continue
        }
        if (comparison <= 0) {
            return mid
        }
        high = mid - 1
    }
    return -(low + 1)
}

fun findParagraphByLineIndex(lineIndex: Int, paragraphInfoList: ArrayList<*>): Int {
    // Same search as findParagraphByIndex but keyed on each paragraph's [d, e) range. A lineIndex
    // past the last paragraph returns -(size + 1).
    var high = paragraphInfoList.size - 1
    var low = 0
    while (low <= high) {
        val mid = (low + high) ushr 1
        val paragraph = paragraphInfoList[mid] as c2.r_2
        val comparison = if (paragraph.d > lineIndex) {
            1
        } else if (paragraph.e <= lineIndex) {
            -1
        } else {
            0
        }
        if (comparison < 0) {
            low = mid + 1
            continue
        }
        if (comparison <= 0) {
            return mid
        }
        high = mid - 1
    }
    return -(low + 1)
}

fun findParagraphByY(paragraphInfoList: ArrayList<*>, y: Float): Int {
    // A y at or above 0 maps to the first paragraph without searching, even when the list is
    // empty.
    if (y <= 0.0f) {
        return 0
    }
    // From here the list must be non-empty, since last() throws NoSuchElementException on an empty
    // list. A y at or below the last paragraph's g maps to the last index, so large values are
    // clamped.
    if (y >= (paragraphInfoList.last() as c2.r_2).g) {
        return paragraphInfoList.lastIndex
    }
    var high = paragraphInfoList.size - 1
    var low = 0
    while (low <= high) {
        val mid = (low + high) ushr 1
        val paragraph = paragraphInfoList[mid] as c2.r_2
        // Compares y with each paragraph's [f, g) span. The negative result after the loop occurs
        // only when the spans leave a gap around y.
        val comparison = if (paragraph.f > y) {
            1
        } else if (paragraph.g <= y) {
            -1
        } else {
            0
        }
        if (comparison < 0) {
            low = mid + 1
            continue
        }
        if (comparison <= 0) {
            return mid
        }
        high = mid - 1
    }
    return -(low + 1)
}

fun forEachParagraphInRange(paragraphInfoList: ArrayList<*>, range: Long, action: (Any?) -> Unit) {
    // Starts at the position findParagraphByIndex returns for j0_2.e(range) and walks forward in
    // list order.
    var index = findParagraphByIndex(c2.j0_2.e(range), paragraphInfoList)
    val size = paragraphInfoList.size
    while (index < size) {
        val paragraph = paragraphInfoList[index] as c2.r_2
        // Stops at the first paragraph whose b reaches j0_2.d(range); because the list is ordered,
        // no later paragraph can start before that point.
        if (paragraph.b >= c2.j0_2.d(range)) {
            break
        }
        // A paragraph with b equal to c has an empty range, so action is not called for it.
        if (paragraph.b != paragraph.c) {
            action(paragraph)
        }
        index++
    }
}

fun cannotBeSavedMessage(value: Any?): String {
    return "$value cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable()."
}

fun poolingContainerListenerHolder(view: View): f3.a_2 {
    // The holder is kept in the view's tag under pooling_container_listener_holder_tag and is
    // created on the first call only. Later calls for the same view return that instance, and each
    // view gets its own.
    var holder = view.getTag(R.id.pooling_container_listener_holder_tag) as f3.a_2?
    if (holder == null) {
        holder = f3.a_2()
        view.setTag(R.id.pooling_container_listener_holder_tag, holder)
    }
    return holder
}

// Maps a single inset type bit to its index.
fun insetTypeIndex(type: Int): Int {
    // Only a single set bit from 1 to 512 is accepted, and it maps to its bit position: 8 gives 3
    // and 512 gives 9. Zero, a combined mask such as 3, or any higher bit throws
    // IllegalArgumentException.
    return when (type) {
        1 -> 0
        2 -> 1
        4 -> 2
        8 -> 3
        16 -> 4
        32 -> 5
        64 -> 6
        128 -> 7
        256 -> 8
        512 -> 9
        else -> throw IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=$type")
    }
}

fun DrawScope.drawSilhouette(block: (SilhouettePath) -> Unit, scale: Float, brush: Brush) {
    // Creates a builder at the given scale, lets block add to it, then draws builder.path with
    // brush in one call. The builder lives only for this draw.
    val builder = SilhouettePath(scale)
    block(builder)
    drawPath(builder.path, brush)
}

// Parses a cookie "expires" date, see RFC 6265 section 5.1.1.
fun parseExpires(s: String, limit: Int): Long {
    // pos starts at the first character that passes dateCharacterOffset's test, which skips
    // leading separators.
    var pos = dateCharacterOffset(s, 0, limit, false)
    // One Matcher serves every token. region limits it to the current token and usePattern swaps
    // the pattern, so matches() must cover the whole token.
    val matcher = s7.k_2.m.matcher(s)
    var year = -1
    var hour = -1
    var dayOfMonth = -1
    var month = -1
    var minute = -1
    var second = -1
    // Each pass takes the token [pos, end), ending at the next character that fails the test; "21
    // Oct 2015" yields "21", "Oct" and "2015". A token fills the first field, in the order time,
    // day, month, year, that is still -1 and whose pattern matches, so a repeated field keeps its
    // first value.
    while (pos < limit) {
        val end = dateCharacterOffset(s, pos + 1, limit, true)
        matcher.region(pos, end)
        if (hour == -1 && matcher.usePattern(s7.k_2.m).matches()) {
            val hourText = matcher.group(1)
            hour = Integer.parseInt(hourText)
            val minuteText = matcher.group(2)
            minute = Integer.parseInt(minuteText)
            val secondText = matcher.group(3)
            second = Integer.parseInt(secondText)
        } else if (dayOfMonth == -1 && matcher.usePattern(s7.k_2.l).matches()) {
            val dayText = matcher.group(1)
            dayOfMonth = Integer.parseInt(dayText)
        } else if (month == -1 && matcher.usePattern(s7.k_2.k).matches()) {
            val monthText = matcher.group(1)
            val monthString = monthText.lowercase(Locale.US)
            val monthPattern = s7.k_2.k.pattern()
            // The month number is the lowercase text's position inside the month pattern's own
            // source string, divided by 4.
            month = monthPattern.indexOf(monthString) / 4
        } else if (year == -1 && matcher.usePattern(s7.k_2.j).matches()) {
            val yearText = matcher.group(1)
            year = Integer.parseInt(yearText)
        }
        // The next token starts at the first passing character after end + 1, which skips the
        // separator at end.
        pos = dateCharacterOffset(s, end + 1, limit, false)
    }

    // Two-digit years are widened: 70 to 99 become 1970 to 1999, and 0 to 69 become 2000 to 2069.
    // So "94" gives 1994 and "05" gives 2005. A year that was never found stays -1 and fails the
    // check below.
    if (year in 70..99) {
        year += 1900
    }
    if (year in 0..69) {
        year += 2000
    }
    // Each require throws IllegalArgumentException, so a missing or out-of-range field aborts the
    // parse instead of returning a partial date.
    require(year >= 1601)
    require(month != -1)
    require(dayOfMonth in 1..31)
    require(hour in 0..23)
    require(minute in 0..59)
    require(second in 0..59)

    val calendar = GregorianCalendar(t7.b_2.d)
    // Non-lenient mode rejects impossible combinations, such as day 31 in a 30-day month, with an
    // IllegalArgumentException when the time is computed. Without it, the date would roll into the
    // next month.
    calendar.isLenient = false
    calendar.set(Calendar.YEAR, year)
    // Calendar.MONTH counts from zero, hence month - 1.
    calendar.set(Calendar.MONTH, month - 1)
    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
    calendar.set(Calendar.HOUR_OF_DAY, hour)
    calendar.set(Calendar.MINUTE, minute)
    calendar.set(Calendar.SECOND, second)
    // Milliseconds are cleared so the result is a whole second.
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.timeInMillis
}

// Reads the emoji metadata table from an OpenType font buffer.
fun readEmojiMetadata(buffer: MappedByteBuffer): m3.b_2 {
    // duplicate shares the bytes but has its own position and byte order, so the caller's buffer
    // keeps its position. The font header is read big-endian.
    val data = buffer.duplicate()
    data.order(ByteOrder.BIG_ENDIAN)
    // Skips the 4-byte version field, then reads the table count as an unsigned 16-bit value. More
    // than 100 tables is rejected with IOException.
    data.position(data.position() + 4)
    val tableCount = data.getShort().toInt() and 0xffff
    if (tableCount > 100) {
        throw IOException("Cannot read metadata.")
    }
    // Skips the last 6 header bytes, which leaves the position on the first 16-byte table record.
    data.position(data.position() + 6)
    var metaOffset = -1L
    // Each record holds tag, checksum, offset and length, and only tag and offset are kept.
    // Masking with 0xffffffffL reads the offset as unsigned. The scan stops at the first record
    // whose tag equals the constant.
    for (index in 0 until tableCount) {
        val tag = data.getInt()
        data.position(data.position() + 4)
        val offset = data.getInt().toLong() and 0xffffffffL
        data.position(data.position() + 4)
        if (1835365473 == tag) {
            metaOffset = offset
            break
        }
    }
    if (metaOffset != -1L) {
        // Moves the position to the found table's absolute offset, then skips 12 bytes to reach
        // the 32-bit count of map records.
        val skip = (metaOffset - data.position()).toInt()
        data.position(data.position() + skip)
        data.position(data.position() + 12)
        val mapsCount = data.getInt().toLong() and 0xffffffffL
        var index = 0
        // Each map record holds a tag, a data offset and a length that is read and discarded;
        // records with other tags are skipped. Data offsets count from the table start, hence
        // dataOffset + metaOffset.
        while (index < mapsCount) {
            val tag = data.getInt()
            val dataOffset = data.getInt().toLong() and 0xffffffffL
            data.getInt()
            if (1164798569 != tag && 1701669481 != tag) {
                index++
                continue
            }
            data.position((dataOffset + metaOffset).toInt())
            val metadataList = m3.b_2()
            // The map data is read little-endian. The int at the start is added to the position to
            // give the root. The int stored at the root is subtracted from it to give e, and the
            // short at e goes into f. g keeps this same buffer.
            data.order(ByteOrder.LITTLE_ENDIAN)
            val rootOffset = data.position() + data.getInt(data.position())
            metadataList.g = data
            metadataList.d = rootOffset
            metadataList.e = rootOffset - data.getInt(rootOffset)
            metadataList.f = (metadataList.g as ByteBuffer).getShort(metadataList.e).toInt()
            return metadataList
        }
    }
    // Reached when no table record, or no map record, carries one of the wanted tags.
    throw IOException("Cannot read metadata.")
}

@Composable
fun rememberSaveable(inputs: Array<out Any?>, saver: s0.m_2 = s0.n_2.a, init: () -> Any?): Any? {
    // The key is this call site's composite key hash written in base 36, so it stays the same only
    // while the call keeps its place in the composition.
    val finalKey = currentCompositeKeyHash.toString(36)
    val registry = s0.l_2.a.current as s0.j_2?
    val holder = remember {
        // On first composition, a value found in the registry under that key is passed through
        // saver.e and takes priority over init(). init() supplies the value when nothing is
        // restored.
        val restored = registry?.c(finalKey)?.let { saver.e(it) }
        s0.b_2(saver, registry, finalKey, restored ?: init(), inputs)
    }
    // Later compositions reuse holder.g only while holder.h equals the current inputs element by
    // element. Any change in inputs makes init() produce the value.
    val value = (if (inputs.contentEquals(holder.h)) holder.g else null) ?: init()
    val update = remember(holder, saver, registry, finalKey, value, inputs) {
        s0.a_2(holder, saver, registry, finalKey, value, inputs)
    }
    // SideEffect runs the update after each successful composition, never during one.
    SideEffect(update)
    return value
}

@Composable
fun DialogHost() {
    val dialog by DialogManager.current.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current
    // The observer calls dismissDialog when the owner is destroyed. Because the effect is keyed on
    // lifecycleOwner, a new owner gets a fresh observer and the old one is removed on dispose.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                DialogManager.dismissDialog()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // Copying the delegated value into a local lets the null check smart-cast it for AppDialog.
    val info = dialog
    if (info != null) {
        AppDialog(info, DialogManager::dismissDialog)
    }
}

/**
 * Math.round rounds halves toward positive infinity, so 2.5f gives 3 and -2.5f gives -2. Values
 * beyond the Int range saturate to Int.MAX_VALUE or Int.MIN_VALUE. NaN throws here instead of
 * becoming 0.
 */
fun roundToInt(value: Float): Int {
    if (value.isNaN()) {
        throw IllegalArgumentException("Cannot round NaN value.")
    }
    return Math.round(value)
}

/**
 * Same rules for Double to Long: NaN throws, halves round upward and out-of-range values saturate.
 */
fun roundToLong(value: Double): Long {
    if (value.isNaN()) {
        throw IllegalArgumentException("Cannot round NaN value.")
    }
    return Math.round(value)
}

@Composable
fun AgreementScreen(title: String, path: String, onBack: () -> Unit) {
    // The address is plain concatenation of the configured base URL, "/agreement/" and path.
    val url = config.baseUrl + "/agreement/" + path
    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        Row(Modifier.statusBarsPadding(), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            Text(title, color = MaterialTheme.colorScheme.onBackground, style = MaterialTheme.typography.headlineSmall)
        }
        // loadUrl runs only inside the factory, which AndroidView calls once. A different path on
        // a later recomposition therefore does not reload the page.
        AndroidView(
            factory = { context -> WebView(context).apply { loadUrl(url) } },
            modifier = Modifier.fillMaxSize()
        )
    }
}

@Composable
fun AnimatedContent(
    transition: l.q1,
    modifier: Modifier,
    transitionSpec: (k.n_2) -> k.v_2,
    contentAlignment: Alignment,
    contentKey: (Any?) -> Any?,
    content: ComposableLambda
) {
    LocalLayoutDirection.current
    // rootScope, currentlyVisible and contentMap are remembered per transition object, so a new
    // transition starts them fresh. currentlyVisible begins with the transition's current state.
    val rootScope = remember(transition) { k.n_2(transition, contentAlignment) }
    val currentlyVisible = remember(transition) { mutableStateListOf(transition.a.f()) }
    val contentMap = remember(transition) { i.y_2() }
    val transitionState = transition.a
    val targetState = transition.d
    // If the current state has dropped out of the visible list, the list is reset to just that
    // state.
    if (!currentlyVisible.contains(transitionState.f())) {
        currentlyVisible.clear()
        currentlyVisible.add(transitionState.f())
    }
    // At rest, when the current state equals the target, the list is trimmed to exactly the
    // current state. contentMap.a() runs if contentMap.e is not 1 or contentMap.b accepts the
    // current state, and rootScope takes the latest contentAlignment.
    if (transitionState.f() == targetState.value) {
        if (currentlyVisible.size != 1 || currentlyVisible[0] != transitionState.f()) {
            currentlyVisible.clear()
            currentlyVisible.add(transitionState.f())
        }
        if (contentMap.e != 1 || contentMap.b(transitionState.f())) {
            contentMap.a()
        }
        rootScope.b = contentAlignment
    }
    // While animating, a target not yet visible replaces, in place, any entry with the same
    // contentKey; otherwise it is appended. From [A] with a target B of a different key, the list
    // becomes [A, B]. Replacing in place keeps that entry's key block below.
    if (transitionState.f() != targetState.value && !currentlyVisible.contains(targetState.value)) {
        val index = currentlyVisible.indexOfFirst { contentKey(it) == contentKey(targetState.value) }
        if (index == -1) {
            currentlyVisible.add(targetState.value)
        } else {
            currentlyVisible[index] = targetState.value
        }
    }
    // If contentMap.b rejects the target or the current state, contentMap.a() runs. contentMap.i
    // then receives one remembered composable lambda per visible state, in list order.
    if (!contentMap.b(targetState.value) || !contentMap.b(transitionState.f())) {
        contentMap.a()
        for (index in 0 until currentlyVisible.size) {
            val stateForContent = currentlyVisible[index]
            contentMap.i(
                stateForContent,
                rememberComposableLambda(
                    885640742,
                    k.e_2(transition, stateForContent, transitionSpec, rootScope, currentlyVisible, content),
                    currentComposer
                )
            )
        }
    }
    val segment = transition.f()
    // transitionSpec runs once per rootScope and segment, so one content transform holds for the
    // whole segment.
    val contentTransform = remember(rootScope, segment) { transitionSpec(rootScope) }
    val sizeAnimationTransition = rootScope.a
    val shouldAnimateSize = remember(rootScope) { mutableStateOf(false) }
    val sizeTransform = rememberUpdatedState(contentTransform.d)
    // The size-animation flag turns off when the size transition is at rest and on when it is
    // moving with a non-null size transform. If it is moving with a null transform, the flag keeps
    // its earlier value.
    if (sizeAnimationTransition.a.f() == sizeAnimationTransition.d.value) {
        shouldAnimateSize.value = false
    } else if (sizeTransform.value != null) {
        shouldAnimateSize.value = true
    }
    // When the flag is set, clipToBounds is applied before the animated-size modifier, and that
    // pair is remembered per sizeAnimation.
    val sizeModifier = if (shouldAnimateSize.value) {
        val sizeAnimation = l.u1_2.a(rootScope.a, l.y1_2.h, null, currentComposer, 0, 2)
        remember(sizeAnimation) {
            Modifier.clipToBounds().then(k.m_2(rootScope, sizeAnimation, sizeTransform))
        }
    } else {
        Modifier
    }
    val measurePolicy = remember { k.i_2(rootScope) }
    Layout(
        content = {
            for (index in 0 until currentlyVisible.size) {
                val stateForContent = currentlyVisible[index]
                // key(contentKey(...)) lets each entry's composition follow its key when entries
                // are replaced or reordered. A state with no lambda in contentMap composes
                // nothing.
                key(contentKey(stateForContent)) {
                    @Suppress("UNCHECKED_CAST")
                    val itemContent = contentMap.e(stateForContent) as ((Composer, Int) -> Unit)?
                    itemContent?.invoke(currentComposer, 0)
                }
            }
        },
        modifier = modifier.then(sizeModifier),
        measurePolicy = measurePolicy
    )
}

fun throwIllegalArgument(message: String) {
    throw IllegalArgumentException(message)
}

fun throwIllegalState(message: String) {
    throw IllegalStateException(message)
}

fun throwIllegalStateException(message: String) {
    throw IllegalStateException(message)
}

@Composable
fun AppDialog(info: DialogInfo, onDismiss: () -> Unit) {
    // Back press dismisses the dialog unless the level is CRITICAL. Outside taps keep the
    // DialogProperties default and still call onDismiss, as the single button does.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(dismissOnBackPress = info.level != DialogLevel.CRITICAL)
    ) {
        Surface(shape = RoundedCornerShape(16.dp)) {
            Column(Modifier.padding(24.dp)) {
                Text(info.message, fontSize = 14.sp)
                Spacer(Modifier.height(16.dp))
                Button(onClick = onDismiss) { Text("确定") }
            }
        }
    }
}

// Formats a finite value with one decimal place, rounding half up.
fun formatOneDecimal(value: Float): String {
    if (value.isNaN()) {
        return "NaN"
    }
    if (value.isInfinite()) {
        if (value < 0.0f) {
            return "-Infinity"
        }
        return "Infinity"
    }
    // Math.max(1, 0) evaluates to 1, so factor is 10 and the value is scaled to tenths.
    val digits = Math.max(1, 0)
    val factor = Math.pow(10.0, digits.toDouble()).toFloat()
    val scaled = value * factor
    // toInt truncates toward zero, and the fraction test rounds up only when at least 0.5 remains.
    // 2.46f scales to about 24.6, truncates to 24 and rounds to 25, giving "2.5". For negatives
    // the difference is never positive, so -2.46f gives "-2.4".
    val truncated = scaled.toInt()
    val rounded = (if (scaled - truncated >= 0.5f) truncated + 1 else truncated) / factor
    if (digits > 0) {
        // Float's toString always prints a decimal point, so 3f gives "3.0".
        return rounded.toString()
    }
    return rounded.toInt().toString()
}

fun borderStroke(width: Dp, color: Color): BorderStroke {
    return BorderStroke(width, SolidColor(color))
}

fun trimEnd(start: Int, end: Int, text: String): Int {
    var index = end
    // Moves left past whitespace but never below start, so the result lies in [start, end]. An
    // all-whitespace span returns start here while trimStart returns end, which makes the span
    // empty.
    while (index > start && text[index - 1].isWhitespace()) {
        index--
    }
    return index
}

@Composable
fun CollectionScreen(viewModel: CollectionViewModel, onBack: () -> Unit) {
    // Every read below goes through these three State objects, so a new emission from any of the
    // flows recomposes the screen.
    val collectedState = viewModel.collected.collectAsState()
    val adUnlockedState = viewModel.adUnlocked.collectAsState()
    val captureCountsState = viewModel.captureCounts.collectAsState()
    val allSpecies = SpeciesList.all
    Column(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .statusBarsPadding()
    ) {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            Text("图鉴集", Modifier.weight(1f), style = MaterialTheme.typography.headlineMedium)
            Text(
                "${collectedState.value.size}/${allSpecies.size}",
                Modifier.padding(end = 12.dp),
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.titleMedium
            )
        }
        Box(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .height(8.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(MaterialTheme.colorScheme.surfaceVariant)
        ) {
            Box(
                Modifier
                    .fillMaxWidth(
                        if (allSpecies.size == 0) 0f
                        else collectedState.value.size.toFloat() / allSpecies.size
                    )
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(4.dp))
                    .background(Brush.horizontalGradient(listOf(Palette.Vermilion, Palette.Gold)))
            )
        }
        // Offer the ad summon only while a rare species is still missing.
        val collected = collectedState.value
        // COMMON species never count here; a single missing non-COMMON id is enough to show the
        // button.
        if (allSpecies.any { it.rarity != Rarity.COMMON && !collected.contains(it.id) }) {
            // The lambda reads collectedState.value when tapped, so summonRare receives the set
            // current at that moment.
            PrimaryButton(
                "看广告召唤稀有剪影",
                onClick = { viewModel.summonRare(collectedState.value) },
                modifier = Modifier.padding(horizontal = 16.dp)
            )
        }
        LazyVerticalGrid(
            columns = t.a_2(),
            modifier = Modifier.fillMaxSize().padding(top = 8.dp),
            contentPadding = PaddingValues(12.dp, 8.dp, 12.dp, 8.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Cards follow SpeciesList.all order, and a species with no entry in captureCounts
            // shows a count of 0.
            items(allSpecies) { species ->
                SpeciesCard(
                    species,
                    collectedState.value.contains(species.id),
                    adUnlockedState.value.contains(species.id),
                    captureCountsState.value[species.id] ?: 0,
                    onClick = { viewModel.select(species) }
                )
            }
        }
    }
    // The dialog derives its flags from the same three states as the cards, so the grid and the
    // dialog show matching data.
    val selected = viewModel.selected.value
    if (selected != null) {
        val id = selected.id
        val isUnlocked = collectedState.value.contains(id)
        val isAdUnlocked = adUnlockedState.value.contains(id)
        val captureCount = captureCountsState.value[id] ?: 0
        SpeciesDetailDialog(
            selected,
            isUnlocked,
            isAdUnlocked,
            captureCount,
            onAdUnlock = { viewModel.unlockWithAd(selected) },
            onDismiss = viewModel::dismiss
        )
    }
    val reward = viewModel.reward.value
    if (reward != null) {
        // reward.first is cast to the overlay's type and reward.second is converted to Int; the
        // overlay stays while reward is non-null.
        RewardOverlay(reward.first as a4.c_2, (reward.second as Number).toInt())
    }
    val toast = viewModel.toast.value
    if (toast != null) {
        // The toast removes itself by calling consumeToast after its delay.
        ToastMessage(toast, viewModel::consumeToast)
    }
}

fun trimStart(start: Int, end: Int, text: String): Int {
    var index = start
    // Mirror of trimEnd: advances past whitespace but never beyond end.
    while (index < end && text[index].isWhitespace()) {
        index++
    }
    return index
}

// Packs two floats into one long, x in the high bits.
fun packFloats(x: Float, y: Float): Long {
    val high = java.lang.Float.floatToRawIntBits(x).toLong()
    // floatToRawIntBits keeps NaN bit patterns unchanged. The mask on y stops sign extension from
    // overwriting x: y = -1f has bits 0xBF800000, toLong widens them to 0xFFFFFFFFBF800000, and
    // the mask cuts that back. So x = 1f and y = -1f pack to 0x3F800000BF800000.
    return java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL or (high shl 32)
}

@Composable
fun HomeBackground() {
    AndroidView(
        factory = { context -> View(context) },
        modifier = Modifier.fillMaxSize()
    )
}

@Composable
fun HomeScreen(
    viewModel: AdViewModel,
    onStartGame: () -> Unit,
    onOpenCollection: () -> Unit,
    onOpenRank: () -> Unit,
    onOpenSettings: () -> Unit,
    onExitApp: () -> Unit
) {
    val bestScore by viewModel.bestScore.collectAsState()
    val collected by viewModel.collected.collectAsState()
    val privacyAgreed by viewModel.privacyAgreed.collectAsState()
    // The box stacks HomeBackground, the content column and, when needed, the privacy dialog, in
    // that order.
    Box(
        Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(Palette.Cream, Color(0xFFF0E4CC), Palette.BackgroundEnd)))
    ) {
        HomeBackground()
        Column(
            Modifier.fillMaxSize().statusBarsPadding().padding(horizontal = 28.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(Modifier.fillMaxWidth()) {
                IconButton(
                    onClick = onOpenSettings,
                    modifier = Modifier.align(Alignment.CenterEnd).size(40.dp)
                ) {
                    Icon(Icons.Filled.Settings, contentDescription = null)
                }
            }
            Spacer(Modifier.height(20.dp))
            // The launcher icon is set once, in the ImageView's factory.
            AndroidView(
                factory = { context -> ImageView(context).apply { setImageResource(R.mipmap.ic_launcher) } },
                modifier = Modifier.size(104.dp).shadow(10.dp, RoundedCornerShape(24.dp))
            )
            Row(Modifier.padding(top = 14.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    "拾光图鉴",
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.displayLarge
                )
                Text(
                    "印",
                    Modifier
                        .padding(start = 8.dp)
                        .background(Palette.Vermilion.copy(alpha = 0.85f), RoundedCornerShape(5.dp))
                        .padding(horizontal = 5.dp, vertical = 2.dp),
                    color = Palette.Cream,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            Text(
                "捕捉流光剪影，收集世间小美好",
                Modifier.padding(top = 8.dp),
                color = Palette.MutedText,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(Modifier.height(30.dp))
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(14.dp)) {
                // bestScore is truncated by toInt for display; the progress card divides by the
                // full SpeciesList.all size.
                StatCard("最高分", bestScore.toInt().toString(), Modifier.weight(1f))
                StatCard("图鉴进度", "${collected.size}/${SpeciesList.all.size}", Modifier.weight(1f))
            }
            Spacer(Modifier.height(40.dp))
            PrimaryButton("开 始 游 戏", onStartGame)
            Spacer(Modifier.height(16.dp))
            SecondaryButton("图 鉴 集", onOpenCollection)
            Spacer(Modifier.height(16.dp))
            SecondaryButton("排 行 榜", onOpenRank)
            // The weighted spacer takes all leftover height, which pushes the footer text to the
            // bottom.
            Spacer(Modifier.weight(1f))
            Text(
                "单机休闲 · 排行榜需主动上传 · 不收集任何隐私",
                Modifier.padding(bottom = 24.dp),
                color = Palette.MutedText.copy(alpha = 0.8f),
                style = MaterialTheme.typography.bodySmall
            )
        }
        // Until the user agrees, this dialog cannot be dismissed by back or outside taps. Agreeing
        // calls viewModel.agreePrivacy and disagreeing calls onExitApp.
        if (!privacyAgreed) {
            PrivacyDialog(onAgree = viewModel::agreePrivacy, onDisagree = onExitApp)
        }
    }
}

@Composable
fun NicknameDialog(
    initial: String,
    score: Int,
    uploading: Boolean,
    onConfirm: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // Keyed on initial, so the typed text resets when a different initial nickname arrives but
    // survives ordinary recompositions.
    val nickname = remember(initial) { mutableStateOf(initial) }
    Dialog(onDismissRequest = onDismiss) {
        Surface(shape = RoundedCornerShape(20.dp)) {
            Column(Modifier.padding(20.dp)) {
                Text("上传分数：$score", fontWeight = FontWeight.Bold)
                Spacer(Modifier.height(12.dp))
                OutlinedTextField(
                    value = nickname.value,
                    onValueChange = { nickname.value = it },
                    singleLine = true,
                    label = { Text("昵称") }
                )
                Spacer(Modifier.height(12.dp))
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    // Both buttons are disabled during an upload. Upload also requires a nickname
                    // that is not blank, so spaces alone do not enable it.
                    TextButton(onClick = onDismiss, enabled = !uploading) { Text("取消") }
                    Button(
                        onClick = { onConfirm(nickname.value) },
                        enabled = !uploading && nickname.value.isNotBlank()
                    ) { Text("上传") }
                }
            }
        }
    }
}

// ── 首页 ──

@Composable
fun PrivacyDialog(onAgree: () -> Unit, onDisagree: () -> Unit) {
    // The remembered no-op keeps one callback instance across recompositions. With back and
    // outside dismissal off, the dialog closes only when the caller stops composing it after
    // onAgree or onDisagree.
    val onDismissRequest = remember { {} }
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        Surface(shape = RoundedCornerShape(20.dp)) {
            Column(Modifier.padding(20.dp)) {
                Text("隐私政策", fontWeight = FontWeight.Bold)
                Spacer(Modifier.height(12.dp))
                Text(
                    "本应用仅用于文字游戏和排行榜功能。\n\n" +
                        "• 排行榜仅在您主动上传昵称和通关轮数",
                    fontSize = 13.sp, lineHeight = 20.sp
                )
                Spacer(Modifier.height(16.dp))
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    TextButton(onDisagree) { Text("不同意") }
                    Button(onAgree) { Text("同意并继续") }
                }
            }
        }
    }
}

// ── 排行榜徽章 ──

@Composable
fun RankRow(rank: Int, item: RankItem) {
    // Ranks 1 to 3 get a fixed label string and a tinted background. Any other rank, including 0
    // or a negative, shows its number on CardSurface.
    val medal = when (rank) {
        1 -> "\ud83e\udd47"
        2 -> "\ud83e\udd48"
        3 -> "\ud83e\udd49"
        else -> null
    }
    val background = when (rank) {
        1 -> Palette.Gold.copy(alpha = 0.28f)
        2 -> Palette.Locked.copy(alpha = 0.28f)
        3 -> Palette.Border.copy(alpha = 0.35f)
        else -> Palette.CardSurface
    }
    Surface(
        Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        color = background,
        shadowElevation = 1.dp
    ) {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(medal ?: "$rank", fontSize = 13.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.width(8.dp))
            // The nickname takes the remaining width and is limited to one line, so the score
            // keeps its place at the end.
            Text(item.nick, fontSize = 13.sp, maxLines = 1, modifier = Modifier.weight(1f))
            Text(
                "${item.score}",
                fontSize = 13.sp,
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

@Composable
fun RankScreen(viewModel: RankViewModel, newScore: Int, onBack: () -> Unit) {
    val nickname = viewModel.nickname.collectAsState()
    val myRecord = viewModel.highScore.collectAsState()
    // Keyed on Unit, onEnter runs once when the screen enters composition. It is not run again if
    // newScore changes while the screen stays shown.
    LaunchedEffect(Unit) {
        viewModel.onEnter(newScore)
    }
    Column(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .statusBarsPadding()
    ) {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            Text("排行榜", Modifier.weight(1f), style = MaterialTheme.typography.headlineMedium)
            Text("Top 50", Modifier.padding(end = 12.dp), style = MaterialTheme.typography.bodySmall)
        }
        Surface(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
            shape = RoundedCornerShape(18.dp),
            color = Palette.CardSurface,
            shadowElevation = 2.dp,
            border = borderStroke(1.dp, Palette.Border.copy(alpha = 0.6f))
        ) {
            Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(nickname.value, Modifier.weight(1f), fontWeight = FontWeight.Bold)
                Text("${myRecord.value}", color = MaterialTheme.colorScheme.primary)
            }
        }
        if (nickname.value.length > 0) {
            Text(
                "当前昵称：" + nickname.value,
                Modifier.padding(horizontal = 16.dp),
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.bodySmall
            )
        }
        // Loading shows a spinner, Error shows a retry button bound to viewModel.load, and Success
        // shows either a placeholder or the list.
        when (val state = viewModel.state.value) {
            RankState.Loading -> {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
            is RankState.Error -> {
                Column(
                    Modifier.fillMaxSize().padding(24.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        "无法连接排行榜（离线时游戏与图鉴可正常游玩）",
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    SecondaryButton("重试", viewModel::load, Modifier.padding(top = 12.dp))
                }
            }
            is RankState.Success -> {
                if (state.items.isEmpty()) {
                    Column(
                        Modifier.fillMaxSize().padding(24.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // An empty list shows the catalog's "swallow" silhouette in Locked colour
                        // at 0.5 opacity.
                        SpeciesSilhouette(
                            SpeciesCatalog.byId("swallow"),
                            Modifier.size(96.dp),
                            Palette.Locked,
                            0.5f
                        )
                        Text(
                            "还没有人上传分数\n来当第一个吧～",
                            Modifier.padding(top = 12.dp),
                            color = Palette.MutedText,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                } else {
                    LazyColumn(
                        Modifier.fillMaxSize().padding(horizontal = 14.dp),
                        contentPadding = PaddingValues(0.dp, 6.dp, 0.dp, 6.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Ranks come from list position, index + 1, so state.items must already be
                        // in ranking order.
                        itemsIndexed(state.items) { index, item ->
                            RankRow(index + 1, item)
                        }
                    }
                }
            }
        }
    }
    // A non-null pendingScore opens the nickname dialog, and the Int taken here is the score
    // passed to upload.
    val pendingScore = viewModel.pendingScore.value
    if (pendingScore != null) {
        val score = pendingScore.toInt()
        NicknameDialog(
            nickname.value,
            score,
            viewModel.uploading.value,
            onConfirm = { name -> viewModel.upload(name, score) },
            onDismiss = viewModel::cancelUpload
        )
    }
    val toast = viewModel.toast.value
    if (toast != null) {
        // The banner calls consumeToast after three seconds.
        ToastBanner(toast, viewModel::consumeToast)
    }
}

@Composable
fun SpeciesCard(
    species: Species,
    isUnlocked: Boolean,
    isAdUnlocked: Boolean,
    captureCount: Int,
    onClick: () -> Unit
) {
    val rarity = species.rarity
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Unlocked cards tint the background and border with the rarity colour. Locked cards use
        // the surface colour and a faded Locked border.
        Box(
            Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .shadow(2.dp, RoundedCornerShape(16.dp))
                .clip(RoundedCornerShape(16.dp))
                .background(
                    if (isUnlocked) rarity.color.copy(alpha = 0.1f)
                    else MaterialTheme.colorScheme.surface
                )
                .border(
                    1.dp,
                    if (isUnlocked) rarity.color.copy(alpha = 0.55f) else Palette.Locked.copy(alpha = 0.4f),
                    RoundedCornerShape(16.dp)
                )
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            SpeciesSilhouette(
                species,
                Modifier.fillMaxSize().padding(14.dp),
                if (isUnlocked) MaterialTheme.colorScheme.onSurface else Palette.Locked,
                if (isUnlocked) 1.0f else 0.4f
            )
            // The badge depends only on isAdUnlocked, so it can appear on a card that is otherwise
            // shown as locked.
            if (isAdUnlocked) {
                Text(
                    "画",
                    Modifier
                        .align(Alignment.TopEnd)
                        .padding(6.dp)
                        .background(Palette.Vermilion, RoundedCornerShape(6.dp))
                        .padding(horizontal = 4.dp, vertical = 1.dp),
                    color = Palette.Cream,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            // The counter appears only for unlocked species captured at least twice.
            if (isUnlocked && captureCount > 1) {
                Text(
                    "×$captureCount",
                    Modifier.align(Alignment.BottomEnd).padding(6.dp),
                    color = MaterialTheme.colorScheme.secondary,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        Text(
            if (isUnlocked) species.name else "未解锁",
            Modifier.padding(top = 5.dp),
            color = if (isUnlocked) MaterialTheme.colorScheme.onSurface else Palette.Locked,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

@Composable
fun SpeciesDetailDialog(
    species: Species,
    isUnlocked: Boolean,
    isAdUnlocked: Boolean,
    captureCount: Int,
    onAdUnlock: () -> Unit,
    onDismiss: () -> Unit
) {
    // Either unlock flag reveals the species here, whereas the grid card needs isUnlocked to show
    // the name. An ad-unlocked species therefore shows its name and close button.
    val canView = isUnlocked || isAdUnlocked
    Dialog(onDismissRequest = onDismiss) {
        Surface(shape = RoundedCornerShape(20.dp)) {
            Column(Modifier.padding(20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                SpeciesSilhouette(
                    species,
                    Modifier.size(120.dp),
                    if (canView) MaterialTheme.colorScheme.onSurface else Palette.Locked,
                    if (canView) 1.0f else 0.4f
                )
                Spacer(Modifier.height(8.dp))
                if (canView) {
                    Text(species.name, fontSize = 22.sp, fontWeight = FontWeight.Bold)
                    if (captureCount > 1) {
                        Spacer(Modifier.height(4.dp))
                        Text("累计拍摄 ${captureCount} 次", fontSize = 12.sp, color = MaterialTheme.colorScheme.primary)
                    }
                    Spacer(Modifier.height(12.dp))
                    OutlinedButton(onDismiss, modifier = Modifier.fillMaxWidth()) { Text("关闭") }
                } else {
                    Text("未解锁", fontSize = 22.sp, fontWeight = FontWeight.Bold,
                        color = MaterialTheme.colorScheme.onSurfaceVariant)
                    Spacer(Modifier.height(12.dp))
                    // Only the locked branch offers onAdUnlock, and tapping it does not close the
                    // dialog by itself.
                    Button(onAdUnlock, modifier = Modifier.fillMaxWidth()) {
                        Text("\uD83D\uDCFA 看广告解锁")
                    }
                    Spacer(Modifier.height(6.dp))
                    TextButton(onDismiss) { Text("取消") }
                }
            }
        }
    }
}

@Composable
fun StatCard(label: String, value: String, modifier: Modifier) {
    // Uses the same card look as the rank header: CardSurface colour, 18 dp corners and a faded 1
    // dp Border stroke.
    Surface(
        modifier,
        shape = RoundedCornerShape(18.dp),
        color = Palette.CardSurface,
        shadowElevation = 2.dp,
        border = borderStroke(1.dp, Palette.Border.copy(alpha = 0.6f))
    ) {
        Column(
            Modifier.fillMaxWidth().padding(vertical = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(value, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            Text(label, fontSize = 12.sp, color = Palette.MutedText)
        }
    }
}

// ── 通用 Toast ──

@Composable
fun ToastMessage(message: String, onConsumed: () -> Unit) {
    // Keyed on message, so a new text restarts the two-second timer while the same text set again
    // does not. Leaving composition cancels the timer before onConsumed runs.
    LaunchedEffect(message) {
        delay(2000)
        onConsumed()
    }
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        Surface(
            shape = RoundedCornerShape(20.dp),
            color = Color(0xCC22282F),
            contentColor = Palette.Cream
        ) {
            Text(message, fontSize = 13.sp,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
        }
    }
}

@Composable
fun ToastBanner(message: String, onConsumed: () -> Unit) {
    // Same pattern as ToastMessage, with a three-second delay and slightly larger text and
    // padding.
    LaunchedEffect(message) {
        delay(3000)
        onConsumed()
    }
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        Surface(
            shape = RoundedCornerShape(20.dp),
            color = Color(0xCC22282F),
            contentColor = Palette.Cream
        ) {
            Text(message, fontSize = 14.sp, modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp))
        }
    }
}

fun selectionForLayout(layout: a1.x_2, adjustment: c0.k_2): c0.p {
    // The handles count as crossed only when layout.e() returns 1. Both anchors use the same info
    // and adjustment, so crossing swaps their halves together.
    val crossedStatus = layout.e()
    val info = layout.d as androidx.datastore.preferences.protobuf.k_2
    val crossed = crossedStatus == 1
    return c0.p(
        anchorForHandle(info, crossed, true, adjustment),
        anchorForHandle(info, crossed, false, adjustment),
        crossed
    )
}

fun checkElementIndex(index: Int, list: List<*>) {
    val size = list.size
    // Valid indices run from 0 to size - 1, so an empty list rejects every index.
    if (index < 0 || index >= size) {
        throw IndexOutOfBoundsException("Index $index is out of bounds. The list has $size elements.")
    }
}

fun checkSubListIndexes(list: List<*>, fromIndex: Int, toIndex: Int) {
    val size = list.size
    // Order is checked first, so 5..3 throws IllegalArgumentException even on a shorter list.
    // fromIndex == toIndex == size passes as an empty range.
    if (fromIndex > toIndex) {
        throw IllegalArgumentException(
            "Indices are out of order. fromIndex ($fromIndex) is greater than toIndex ($toIndex)."
        )
    }
    if (fromIndex < 0) {
        throw IndexOutOfBoundsException("fromIndex ($fromIndex) is less than 0.")
    }
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is more than than the list size ($size)")
    }
}

// Finds segment boundaries from the preceding and following boundary of an offset.
abstract class BoundarySegmentFinder : e2.e_2 {
    override fun c(offset: Int): Int {
        // c and d hand the offset straight to following and preceding.
        return following(offset)
    }

    override fun d(offset: Int): Int {
        return preceding(offset)
    }

    override fun h(offset: Int): Int {
        // Returns the preceding boundary only when another boundary lies before it. With
        // boundaries 0, 4 and 9, offset 6 gives 4 because 0 precedes 4, while offset 3 gives -1
        // because nothing precedes 0.
        val boundary = preceding(offset)
        if (boundary == -1) {
            return -1
        }
        if (preceding(boundary) == -1) {
            return -1
        }
        return boundary
    }

    override fun i(offset: Int): Int {
        // Mirror of h: the following boundary counts only if another boundary follows it. With
        // boundaries 0, 4 and 9, offset 2 gives 4, while offset 6 gives -1 because nothing follows
        // 9.
        val boundary = following(offset)
        if (boundary == -1) {
            return -1
        }
        if (following(boundary) == -1) {
            return -1
        }
        return boundary
    }

    /**
     * h and i treat -1 from preceding or following as meaning no boundary in that direction.
     */
    abstract fun preceding(offset: Int): Int

    abstract fun following(offset: Int): Int
}
