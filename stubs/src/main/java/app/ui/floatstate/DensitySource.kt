// Stands in for Compose's internal density provider (a_2) and its default (g_2.d), which gives density 1 and font scale 1.
package app.ui.floatstate

import unit.b_2

fun interface a_2 {
    fun a(): b_2
}

object g_2 {
    val d: a_2 = a_2 {
        object : b_2 {
            override fun a(): Float = 1f
            override fun p(): Float = 1f
        }
    }
}
