// Stands in for Compose's internal interval entry read by PropertySelector: b is its value, c its index range.
package app.ui.animation

class h_2(val b: Any?, val c: IndexRange)

/** A range from b up to d. */
class IndexRange(val b: Int, val d: Int)
