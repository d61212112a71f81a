// Stand-in for Compose runtime-saveable's Saver, registry and internal SaveableHolder, as the rememberSaveable kept in ComposeScreens uses them.
package s0

import androidx.compose.runtime.staticCompositionLocalOf

/** A saver; [e] restores a saved value. */
fun interface m_2 {
    fun e(value: Any): Any?
}

/** The default saver keeps values as they are. */
object n_2 {
    @JvmField val a: m_2 = m_2 { it }
}

/** A registry of saved values; [c] consumes the value restored under a key. */
fun interface j_2 {
    fun c(key: String): Any?
}

/** The registry in scope; none unless provided. */
object l_2 {
    @JvmField val a = staticCompositionLocalOf<j_2?> { null }
}

/** Holds the remembered value [g] with its [h] inputs. */
class b_2(
    @JvmField var saver: m_2,
    @JvmField var registry: j_2?,
    @JvmField var key: String,
    @JvmField var g: Any?,
    @JvmField var h: Array<out Any?>,
)

/** Applies a composition's value and inputs to the holder. */
class a_2(
    private val holder: b_2,
    private val saver: m_2,
    private val registry: j_2?,
    private val key: String,
    private val value: Any?,
    private val inputs: Array<out Any?>,
) : () -> Unit {
    override fun invoke() {
        holder.saver = saver
        holder.registry = registry
        holder.key = key
        holder.g = value
        holder.h = inputs
    }
}
