// Stands in for Compose's internal observer holder: d keeps the observer function.
package q7

class j_2 {
    var d: ((Any?) -> Unit)? = null
}
