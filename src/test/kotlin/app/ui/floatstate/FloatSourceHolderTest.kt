/*
 * Checks that attachObserver keeps the exact function passed in and returns the same object the
 * holder then exposes as state.
 */
package app.ui.floatstate

import org.junit.Assert.assertSame
import org.junit.Test

class FloatSourceHolderTest {
    @Test
    fun anyFunctionCanBeAttachedAsTheObserver() {
        val holder = FloatSourceHolder()
        val observer: (Any?) -> Unit = ::println
        val owner = holder.attachObserver(observer)
        assertSame(observer, owner.d)
        assertSame(owner, holder.state)
    }
}
