/*
 * Provides three single-argument selectors picked by kind and shared as companion constants. Kinds
 * 1 and 2 read fields of an h_2 argument.
 */
package app.ui.animation

import kotlin.jvm.internal.Lambda
import app.ui.animation.h_2

class PropertySelector(arity: Int, private val kind: Int) :
    Lambda<Any?>(arity), kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(scope: Any?): Any? = when (kind) {
        0 -> {
            (scope as Number).toLong()
            Unit
        }
        1 -> (scope as h_2).b
        else -> {
            val range = (scope as h_2).c
            // Returns d minus b from the argument's c field.
            range.d - range.b
        }
    }

    companion object {
        val NOOP_ACTION = PropertySelector(1, 0)
        val GET_VALUE = PropertySelector(1, 1)
        val GET_RANGE = PropertySelector(1, 2)
    }
}
