// Stand-in for the notice holder that AdTaskContinuation kind 8 clears, as the library code kept in this app uses it.
package app.notice

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class NoticeViewModel {
    private val current = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> = current

    fun updateMessage(value: String?) {
        current.value = value
    }
}
