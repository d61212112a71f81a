/*
 * Builds a coroutine block chosen by caseIndex: 1 clears the status message after 1800 ms, and any
 * other value checks for an update and sets an up-to-date notice when none is found.
 */
package auth

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import update.UpdateChecker

// 版本检测；caseIndex 为 1 时在延迟后清除提示
internal fun statusMessageTask(caseIndex: Int, state: MutableState<String?>): suspend CoroutineScope.() -> Unit =
    {
        when (caseIndex) {
            1 -> {
                delay(1800)
                state.value = null
            }
            0 -> {
                val update = UpdateChecker.instance.checkForUpdateState()
                // A non-null result leaves the message unchanged.
                if (update == null) {
                    state.value = "已是最新版本"
                }
            }
            else -> {
                val update = UpdateChecker.instance.checkForUpdateState()
                if (update == null) {
                    state.value = "已是最新版本"
                }
            }
        }
    }
