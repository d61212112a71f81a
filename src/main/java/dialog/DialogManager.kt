package dialog

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

enum class DialogLevel { NORMAL, CRITICAL }

/** A message shown by the app's DialogHost; a CRITICAL one cannot be dismissed with back. */
data class DialogInfo(val message: String, val level: DialogLevel)

/** The dialog the app's DialogHost shows, if any. */
object DialogManager {
    private val dialog = MutableStateFlow<DialogInfo?>(null)
    val current: StateFlow<DialogInfo?> = dialog

    fun dismissDialog() {
        dialog.value = null
    }
}
