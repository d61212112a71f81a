/*
 * Immutable record of one floating capture text, its position and start time.
 */
package app.capture

data class CaptureFx(
    val id: Int,
    val x: Float,
    val y: Float,
    val text: String,
    val isNew: Boolean,
    val startMs: Long,
)
