package app.plugin

import app.species.ui.CollectionViewModel
import kotlinx.coroutines.CoroutineScope

/** The summon launch of DispatchTask 0: MergedSuspendLambda [kind] 8 with the collected ids and the view model. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun PluginCoroutine(collected: Set<*>, owner: CollectionViewModel, completion: Any?, kind: Int) =
    MergedSuspendLambda(null, collected, owner, kind) as suspend CoroutineScope.() -> Unit
