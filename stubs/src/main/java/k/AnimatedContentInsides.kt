// Stand-in for Compose animation's AnimatedContent machinery (its scope, ContentTransform, content lambda, size modifier and measure policy), as the library code kept in this app uses it.
package k

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize

/** The content's transition scope: [a] the transition, [b] the alignment of the content. */
class n_2(@JvmField val a: l.q1, @JvmField var b: Alignment)

/** How content changes; [d] its size transform (none animates no size). */
class v_2(@JvmField val d: Any? = null)

/** Composes [content] for one visible state. */
class e_2(
    private val transition: l.q1,
    private val state: Any?,
    private val transitionSpec: (n_2) -> v_2,
    private val scope: n_2,
    private val visible: List<Any?>,
    private val content: ComposableLambda,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        content.invoke(scope, state, composer, 0)
    }
}

/** The size animation modifier; inert here. */
class m_2(private val scope: n_2, private val animation: Any?, private val sizeTransform: Any?) : Modifier.Element

/** Measures every child with the incoming constraints and places each by the scope's alignment in the largest size. */
class i_2(private val scope: n_2) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val placeables = measurables.map { it.measure(constraints) }
        val width = placeables.maxOfOrNull { it.width } ?: 0
        val height = placeables.maxOfOrNull { it.height } ?: 0
        return layout(width, height) {
            placeables.forEach {
                it.place(scope.b.align(IntSize(it.width, it.height), IntSize(width, height), layoutDirection))
            }
        }
    }
}
