// Stand-in for the libraries' internal exception class at this compiled name (closed channel / response exception), as the first commit's library fragments use it.
package c5

open class b_2(message: String?) : IllegalStateException(message) {
    constructor(message: String, mask: Int) : this(message)
    constructor(response: Any?, body: String) : this("Bad response: $response. Text: \"$body\"")
}
