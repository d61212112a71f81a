// Stand-in for the libraries' internal exception class under this short name (closed channel / response exception), as the library code kept in this app uses it.
package c5

open class b_2(message: String?) : IllegalStateException(message) {
    constructor(message: String, mask: Int) : this(message)
    constructor(response: Any?, body: String) : this("Bad response: $response. Text: \"$body\"")
}
