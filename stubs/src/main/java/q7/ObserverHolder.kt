// Stands in for Compose's internal observer holder: d keeps the observer lambda.
package q7

import kotlin.jvm.internal.Lambda

class j_2 {
    var d: Lambda<*>? = null
}
