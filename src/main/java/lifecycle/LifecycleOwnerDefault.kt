/*
 * Supplies a fallback LifecycleOwner factory that throws IllegalStateException whenever invoked.
 */
package lifecycle

import androidx.lifecycle.LifecycleOwner

object LifecycleOwnerDefault : () -> LifecycleOwner {
    override fun invoke(): LifecycleOwner {
        error("CompositionLocal LocalLifecycleOwner not present")
    }
}
