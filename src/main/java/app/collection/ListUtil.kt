/*
 * Returns the final element; an empty list throws NoSuchElementException.
 */
package app.collection

object ListUtil {
    fun <T> last(list: List<T>): T = list.last()
}
