package app.ui.animation

import a2.g_2
import a2.h_2
import a2.p
import app.ui.animation.d_2

class FloatAnimationCoroutine(
    val owner: d_2,
) : suspend (Float) -> Float {

    override suspend fun invoke(value: Float): Float {
        // Throws "Required value was null." when nothing is stored under h_2.e.
        val handler = owner.a.d.d[h_2.e] as (suspend (b1.c_2) -> b1.c_2)?
            ?: error("Required value was null.")
        val effect = owner.a.d.b(p.p) as g_2
        val animState = a.a_2.e(0f, value)
        val animValue = b1.c_2(animState)
        val result = handler.invoke(animValue)
        return b1.c_2.e(result.a_3)
    }
}
