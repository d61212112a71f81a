package nestedscroll

import androidx.compose.ui.node.findNearestAncestor
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope

/**
 * Sends fling events to the nearest nested scroll ancestor of the attached node
 * and provides the coroutine scope used for nested scrolling.
 */
internal class NestedScrollConnector {

    /**
     * Scope used for nested scrolling, if one has been set.
     */
    var scope: CoroutineScope? = null

    /**
     * Node this connector is attached to. Fling events go to its nearest
     * nested scroll ancestor while it is attached.
     */
    var parent: NestedScrollParent? = null

    /**
     * Supplies the nested scroll scope, or null while none is available.
     */
    var scopeLocal: () -> CoroutineScope? = { scope }

    /**
     * Throws IllegalStateException when scopeLocal yields null, so the connector must be attached
     * through Modifier.nestedScroll before this is called.
     */
    fun requireScope(): CoroutineScope =
        scopeLocal() ?: error("in order to access nested coroutine scope you " +
            "need to attach dispatcher to the `Modifier.nestedScroll` first.")

    /**
     * Passes pre-fling to the parent
     */
    suspend fun dispatchPreFling(available: Velocity): Velocity {
        // With no parent, a detached parent or no nested scroll ancestor, this reports
        // Velocity.Zero, meaning nothing was consumed.
        return parent?.takeIf { it.isAttached }?.findNearestAncestor()
            ?.onPreFling(available) ?: Velocity.Zero
    }

    /**
     * Passes post-fling to the parent
     */
    suspend fun dispatchPostFling(
        consumed: Velocity,
        available: Velocity
    ): Velocity = parent?.takeIf { it.isAttached }?.findNearestAncestor()
        ?.onPostFling(consumed, available) ?: Velocity.Zero
}
