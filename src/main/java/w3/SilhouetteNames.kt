// Short name for Kotlin's exhaustive-when failure, pointed at the real exception.
package w3

typealias c_2 = NoWhenBranchMatchedException
